package app.signup.association

import android.app.Application
import app.ui.base.BaseViewModel

/** View model of ConfirmAssociationFragment: the screen only shows its arguments and moves on. */
class ChatProvider(app: Application) : BaseViewModel(app)
