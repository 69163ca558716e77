/*
 * Binding shared by several layouts and told apart by kind, each storing a root ViewGroup plus
 * header, body and footer views. The LinearLayout constructor takes kind from its caller; bind
 * passes 1 with an AppBarLayout, which is a LinearLayout. The other constructor fixes kind 2 for a
 * row with a checkbox, a circular image and a text. getRoot casts the root back to the type that
 * matches each kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 implements ViewBinding {
    // Which layout this binding belongs to; decides the type of the root.
    public final int kind;
    public final ViewGroup root;
    public final View header;
    public final View body;
    public final View footer;

    public ToolbarBinding2(LinearLayout linearLayout, LinearLayout linearLayout2, View view, View view2, int i) {
        this.kind = i;
        this.root = linearLayout;
        this.header = linearLayout2;
        this.body = view;
        this.footer = view2;
    }

    /**
     * Casts the view to AppBarLayout, then finds collapsingToolbar and toolbar by ID. i is updated
     * before each lookup, so a failure reports the ID of the first missing view in a
     * NullPointerException. The app bar serves as both root and header.
     */
    public static ToolbarBinding2 bind(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        int i = R.id.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
        if (collapsingToolbarLayout != null) {
            i = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
            if (materialToolbar != null) {
                return new ToolbarBinding2(appBarLayout, appBarLayout, collapsingToolbarLayout, materialToolbar, 1);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Here the CircleImageView parameter named header is stored in footer, and the checkbox is
     * stored in header.
     */
    public ToolbarBinding2(ConstraintLayout constraintLayout, CheckBox checkBox, CircleImageView header, TextView body) {
        this.kind = 2;
        this.root = constraintLayout;
        this.header = checkBox;
        this.footer = header;
        this.body = body;
    }

    @Override
    public final View getRoot() {
        int i = this.kind;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return (LinearLayout) viewGroup;
            case 1:
                return (AppBarLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }
}
