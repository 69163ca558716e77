/*
 * Feeds an ExpandableListView with group headers from a list of titles and child rows from one
 * shared list of associations. Every group reports that same list as its children, so two titles
 * would each show all associations. Rows are inflated fresh on each call and checked for their
 * required child views. Each row is then filled by the association's id: an add placeholder, a
 * downloading row, or a named row with a circular logo. replaceAssociations swaps the list's
 * contents in place and asks the attached view to redraw.
 */
package app.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.evrono.infoapps.models.Associations;
import com.evrono.ka802800048782.R;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class AssociationListAdapter extends BaseExpandableListAdapter {
    /**
     * replaceAssociations changes this list in place, so the list object passed to the constructor
     * is shared with the caller and sees every replacement.
     */
    public final ArrayList<Associations> associations;
    /**
     * Holds one entry per group: its size is the group count, and each entry is shown as that
     * group's header text.
     */
    public final List<String> groupTitles;
    /**
     * Only getGroupView reads this flag, to pick the indicator image.
     */
    public final boolean showArrows;

    public AssociationListAdapter(List<String> list, ArrayList<Associations> associationsList, boolean showArrows) {
        this.groupTitles = list;
        this.associations = associationsList;
        this.showArrows = showArrows;
    }

    /**
     * Passing the adapter's own list here would leave it empty, because clear() runs before
     * addAll() copies from the argument. notifyDataSetChanged() comes last so the view rebinds
     * only once the new contents are in place.
     */
    public final void replaceAssociations(ArrayList<Associations> associationsList) {
        Intrinsics.checkNotNullParameter(associationsList, "associationsList");
        this.associations.clear();
        this.associations.addAll(associationsList);
        notifyDataSetChanged();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int groupPosition, int childPosition) {
        ArrayList<Associations> associationsList = this.associations;
        Intrinsics.checkNotNullExpressionValue(associationsList.get(childPosition), "associationsList[childPosition]");
        return associationsList.get(childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        RoundedBitmapDrawable roundedDrawable = null;
        // A new row is inflated on every call and convertView is never reused, so each returned
        // view starts from the layout's defaults.
        View itemView = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null)
                .inflate(R.layout.item_association, null, false);
        // missingId always holds the id of the view looked up next, so a failed lookup names
        // exactly that view in the exception below. For example, a layout without associationName
        // reports that id.
        int missingId = R.id.associationAvatar;
        ImageView associationAvatar = (ImageView) ViewBindings.findChildViewById(itemView, R.id.associationAvatar);
        if (associationAvatar != null) {
            missingId = R.id.associationAvatarShimmer;
            ShimmerFrameLayout associationAvatarShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(itemView, R.id.associationAvatarShimmer);
            if (associationAvatarShimmer != null) {
                missingId = R.id.associationName;
                TextView associationName = (TextView) ViewBindings.findChildViewById(itemView, R.id.associationName);
                if (associationName != null) {
                    missingId = R.id.associationNameShimmer;
                    ShimmerFrameLayout associationNameShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(itemView, R.id.associationNameShimmer);
                    if (associationNameShimmer != null) {
                        View root = (ConstraintLayout) itemView;
                        Associations association = this.associations.get(childPosition);
                        Intrinsics.checkNotNullExpressionValue(association, "associationsList[childPosition]");
                        String id = association.getId();
                        // The id picks one of three row styles. "addAssociation" is a placeholder
                        // with a plus icon. "downloading" is a disabled loading row. Any other id
                        // is a real association with an optional logo.
                        if (Intrinsics.areEqual(id, "addAssociation")) {
                            associationAvatar.setImageResource(R.drawable.ic_association_plus);
                            associationAvatarShimmer.hideShimmer();
                            associationNameShimmer.hideShimmer();
                        } else if (Intrinsics.areEqual(id, "downloading")) {
                            // Disabling the root keeps the loading row from acting like an
                            // association. Its shimmers are not hidden, so the loading animation
                            // keeps running, and the name shimmer is tinted neon blue when a
                            // context is available.
                            root.setEnabled(false);
                            if (viewGroup != null) {
                                Context context = viewGroup.getContext();
                                if (context != null) {
                                    associationNameShimmer.setBackgroundColor(ContextCompat.getColor(context, R.color.neon_blue));
                                }
                            }
                        } else {
                            String logo = association.getLogo();
                            // A null or empty logo skips decoding and leaves the avatar as the
                            // layout defines it, while the shimmers below are still hidden.
                            if (logo != null && logo.length() != 0) {
                                // The logo is Base64 text decoded with default flags. Bytes that
                                // BitmapFactory cannot turn into a bitmap give null, which fails
                                // the null check on the next line and throws.
                                byte[] decode = Base64.decode(association.getLogo(), 0);
                                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                Intrinsics.checkNotNullExpressionValue(decodeByteArray, "decodeByteArray(imageBytes, 0, imageBytes.size)");
                                if (viewGroup != null) {
                                    Context context = viewGroup.getContext();
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null) {
                                            // The drawable is created only when the parent, its
                                            // context and its resources exist. Otherwise
                                            // roundedDrawable stays null and
                                            // setImageDrawable(null) leaves the avatar without an
                                            // image.
                                            roundedDrawable = RoundedBitmapDrawableFactory.create(resources, decodeByteArray);
                                        }
                                    }
                                }
                                if (roundedDrawable != null) {
                                    // Circular mode clips the bitmap to a circle, which gives the
                                    // avatar its round shape.
                                    roundedDrawable.setCircular(true);
                                }
                                associationAvatar.setImageDrawable(roundedDrawable);
                            }
                            associationAvatarShimmer.hideShimmer();
                            associationNameShimmer.hideShimmer();
                        }
                        // The name is set for all three styles, including the placeholder and
                        // loading rows.
                        associationName.setText(association.getName());
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // This is reached only when one of the four required child views is missing, and the
        // resource name of missingId goes into the exception message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
        // Every group returns the same count, since all groups share the one associations list.
        return this.associations.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int groupPosition) {
        return this.groupTitles.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null);
        // As with child rows, a new header is inflated each time; the divider only has to exist
        // and is never changed.
        View itemView = inflater.inflate(R.layout.item_group, null, false);
        int missingId = R.id.groupDivider;
        if (ViewBindings.findChildViewById(itemView, R.id.groupDivider) != null) {
            missingId = R.id.groupIndicator;
            ImageView groupIndicator = (ImageView) ViewBindings.findChildViewById(itemView, R.id.groupIndicator);
            if (groupIndicator != null) {
                missingId = R.id.groupName;
                TextView groupName = (TextView) ViewBindings.findChildViewById(itemView, R.id.groupName);
                if (groupName != null) {
                    ConstraintLayout root = (ConstraintLayout) itemView;
                    groupName.setText(this.groupTitles.get(groupPosition));
                    groupIndicator.setImageResource(!this.showArrows ? isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down : 0);
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // This is reached when groupDivider, groupIndicator or groupName is absent from the
        // inflated layout, and the message names the first one missing.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
