/*
 * View model for the contact details screen that adds nothing to BaseViewModel beyond a null check
 * on the Application.
 */
package contactdetails;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;
import app.ui.base.BaseViewModel;

public final class ContactDetailsViewModelFactory extends BaseViewModel {
    public ContactDetailsViewModelFactory(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
