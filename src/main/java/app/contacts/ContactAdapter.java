/*
 * Lists contacts and forwards row taps to a ContactClickListener. Each row is inflated from
 * item_contact and checked for five required child views. Only then is an ItemContactBinding built
 * from the root and the two text views. The adapter passes itself to each ContactViewHolder as the
 * ChatItemListener, so a tap comes back to onItemClick as an adapter position, which is mapped to
 * its ContactItem.
 */
package app.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import app.ui.binding.ItemContactBinding;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.ContactItem;
import com.evrono.ka802800048782.R;



import java.lang.ref.WeakReference;

public final class ContactAdapter extends BaseListAdapter<ContactItem, ContactViewHolder> implements ChatItemListener {
   /**
    * Held weakly, so the adapter does not keep the listener reachable; once it is cleared, taps
    * are silently dropped.
    */
   public final WeakReference<ContactClickListener> listenerRef;

   public ContactAdapter(final ContactClickListener listenerRef) {
      super(0);
      this.listenerRef = new WeakReference<>(listenerRef);
   }


   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.item_contact, parent, false);
      // Id of the view being looked up, reported if it is missing
      int i = R.id.dividerContact;
      // The divider, avatar and forward views are only checked for presence; the binding keeps
      // just the name and position text views.
      View rootView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (rootView != null) {
         i = R.id.ivContactAvatar;
         View rootView1 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
         if (((ImageView) rootView1) != null) {
            i = R.id.ivContactForward;
            View rootView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (((ImageView) rootView2) != null) {
               i = R.id.tvContactName;
               View rootView3 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
               final TextView tvName = (TextView) rootView3;

               if (tvName != null) {
                  i = R.id.tvContactPosition;
                  View rootView4 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                  if (((TextView) rootView4) != null) {
                     ItemContactBinding binding = new ItemContactBinding(
                             (ConstraintLayout) view,
                             tvName,
                             (TextView) rootView4);
                     return new ContactViewHolder(binding, this);
                  }
               }
            }
         }
      }

      throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(i)));


   }

   @Override
   public final void onItemClick(int position) {
      // NO_POSITION (-1) arrives when the holder has no current adapter position; it is ignored
      // rather than passed to getItem.
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      ContactItem item = getItem(position);
      ContactClickListener contactClickListener = listenerRef.get();

      if((contactClickListener != null)) {
         contactClickListener.onContactClicked(item);
      }
   }
}
