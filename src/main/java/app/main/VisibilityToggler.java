package app.main;

import android.view.View;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

public final class VisibilityToggler extends LambdaBase implements ZeroArgFunction {
    public final View view;

    public VisibilityToggler(View view) {
        super(0);
        this.view = view;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Flips VISIBLE (0) and GONE (8). INVISIBLE (4) also becomes VISIBLE.
        this.view.setVisibility(this.view.getVisibility() == 0 ? 8 : 0);
        return Unit.INSTANCE;
    }
}
