package appearance

import android.app.Application
import app.ui.base.BaseViewModel

/** The appearance screen keeps its state in the session (pref "theme"); nothing more is held here. */
class AppearanceViewModel(app: Application) : BaseViewModel(app)
