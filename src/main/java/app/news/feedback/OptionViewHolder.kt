/*
 * View holders for the answer options of a news response: free-text feedback, multiple choice with
 * a checkbox, and single choice with a radio button. The base class keeps optional limitation
 * views (a progress bar and two counters) in step with the option's progress and maxChoices,
 * counting null as 0. The choice holders bind the enabled state, the checked state and the
 * direction-marked label, and change progress by one on each select or deselect. For limited
 * options, an Int payload reaches toggleOption, which sets progress from that number and may undo
 * a selection that would pass the limit.
 */
package app.news.feedback

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.extensions.isTrue
import app.extensions.orZero
import app.news.options.NewsResponseOptionItem
import com.evrono.ka802800048782.databinding.ItemNewsResponseSingleChooseBinding
import com.evrono.ka802800048782.databinding.ItemNewsResponseMultipleChooseBinding
import com.evrono.ka802800048782.databinding.ItemNewsResponseFeedbackBinding
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import com.google.android.material.textfield.TextInputEditText
import com.evrono.infoapps.ui.views.InvisibleCheckbox
import com.evrono.infoapps.ui.views.InvisibleRadioButton
import com.evrono.ka802800048782.R
import java.util.Locale
import selection.SelectableViewHolder
import selection.SelectionListener

abstract class OptionViewHolder(
    parent: ViewGroup, listener: SelectionListener<NewsResponseOptionItem>
) : SelectableViewHolder<NewsResponseOptionItem>(parent, listener) {
    /**
     * Looked up in the parent layout; these views may be null when the layout has none, so every
     * use goes through a safe call.
     */
    protected val progressBar = parent.findViewById<ProgressBar>(R.id.limitationBar)
    protected val contributedText = parent.findViewById<TextView>(R.id.tvContributed)
    protected val stillNeedsText = parent.findViewById<TextView>(R.id.tvStillNeeds)

    /**
     * Shows the three limitation views only for a limited option, but always refreshes their
     * values.
     */
    open fun bindLimitation(item: NewsResponseOptionItem) {
        item.option.run {
            progressBar?.visibility = if (limited.isTrue()) View.VISIBLE else View.GONE
            contributedText?.visibility = if (limited.isTrue()) View.VISIBLE else View.GONE
            stillNeedsText?.visibility = if (limited.isTrue()) View.VISIBLE else View.GONE
            updateProgress(progress.orZero(), maxChoices.orZero())
        }
    }

    /**
     * The bar switches to the full drawable only when progress equals maxChoices exactly. The
     * counters show progress as contributed and maxChoices minus progress as still available:
     * progress 3 of max 5 gives 3 and 2, while progress 6 of max 5 gives -1 and keeps the normal
     * drawable.
     */
    protected fun updateProgress(progress: Int, maxChoices: Int) {
        progressBar?.run {
            context?.run {
                progressDrawable = if (progress == maxChoices) {
                    ContextCompat.getDrawable(this, R.drawable.limitation_progress_full)
                } else ContextCompat.getDrawable(this, R.drawable.limitation_progress)
            }
            this.progress = progress
            max = maxChoices
        }
        contributedText?.text = itemView.context.getString(R.string.news_contributed, progress)
        stillNeedsText?.text = itemView.context.getString(R.string.news_still_available, maxChoices - progress)
    }

    /**
     * Takes progress from the payload position. For a selected item the new count is position + 1.
     * For an unselected item the count is the position itself, and the row and control are enabled
     * only while progress is below maxChoices.
     */
    protected fun toggleOption(position: Int, item: NewsResponseOptionItem, checkbox: CompoundButton) {
        if (item.selected) {
            item.option.let { option ->
                option.progress = position + 1
                // With maxChoices 3 and position 3, progress becomes 4, which is over the limit,
                // so the selection is undone. A subclass onDeselected lowers progress to 3 and
                // refreshes the counters, and the enable checks then see 3 < 3 and disable the
                // row.
                when (option.progress.orZero() > option.maxChoices.orZero()) {
                    true -> {
                        item.selected = false
                        onDeselected(item)
                        listener.get()?.onItemUnselected(item)
                        itemView.isEnabled = option.progress.orZero() < option.maxChoices.orZero()
                        checkbox.isEnabled = option.progress.orZero() < option.maxChoices.orZero()
                    }
                    false -> updateProgress(option.progress.orZero(), option.maxChoices.orZero())
                }
            }
        } else {
            item.option.let { option ->
                option.progress = position
                updateProgress(option.progress.orZero(), option.maxChoices.orZero())
                itemView.isEnabled = option.progress.orZero() < option.maxChoices.orZero()
                checkbox.isEnabled = option.progress.orZero() < option.maxChoices.orZero()
            }
        }
    }

    /**
     * Holder for a free-text feedback option. It does not bind limitation, and its select hooks do
     * nothing.
     */
    class TextOptionViewHolder(
        val binding: ItemNewsResponseFeedbackBinding,
        val callback: NewsFeedbackUpdater
    ) : OptionViewHolder(binding.root as LinearLayout, callback) {
        // The watcher of the option this holder is bound to; a recycled holder drops it before it
        // shows the next option's text.
        private var watcher: FeedbackTextWatcher? = null

        /**
         * The previous watcher is removed before setText, so loading this option's stored feedback
         * does not fire a watcher from an earlier binding. The new watcher is attached only after
         * the text is in place.
         */
        override fun bind(item: NewsResponseOptionItem) {
            binding.newsResponseTxtOption.setText(item.option.text)
            (binding.newsResponseTxtFb as TextInputEditText).run {
                // The cast throws unless the holder is bound to a NewsResponseAdapter.
                val adapter = bindingAdapter as NewsResponseAdapter
                removeTextChangedListener(watcher)
                setText(adapter.feedbacks?.get(item.option))
                watcher = FeedbackTextWatcher(this@TextOptionViewHolder, item)
                addTextChangedListener(watcher)
            }
        }

        override fun onSelected(item: NewsResponseOptionItem) { /* do nothing */ }
        override fun onDeselected(item: NewsResponseOptionItem) { /* do nothing */ }
    }

    /**
     * Multiple-choice holder whose checkbox state and the option's progress move together.
     */
    class CheckboxOptionViewHolder(
        private val binding: ItemNewsResponseMultipleChooseBinding,
        callback: SelectionListener<NewsResponseOptionItem>
    ) : OptionViewHolder(binding.root as ConstraintLayout, callback) {

        /**
         * For a limited option, the row stays enabled while progress is below maxChoices. A
         * selected item stays enabled even at the limit so it can still be unchecked: at progress
         * 2 of max 2, only unselected rows are disabled.
         */
        override fun bind(item: NewsResponseOptionItem) {
            super.bindLimitation(item)
            item.option.run {
                if (limited.isTrue()) {
                    binding.root.isEnabled = progress.orZero() < maxChoices.orZero() || item.selected
                    (binding.option as InvisibleCheckbox).isEnabled = progress.orZero() < maxChoices.orZero() || item.selected
                } else {
                    binding.root.isEnabled = true
                    (binding.option as InvisibleCheckbox).isEnabled = true
                }
                (binding.option as InvisibleCheckbox).isChecked = item.selected
                // The content description gets the plain text. The visible label is prefixed with
                // a direction mark, and the control is laid out in the direction opposite to the
                // locale's.
                binding.option.contentDescription = text
                // Prefix with a left-to-right or right-to-left mark matching the locale
                (binding.option as InvisibleCheckbox).text = (if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
                    "\u200e"
                } else {
                    "\u200f"
                }) + text
                (binding.option as InvisibleCheckbox).layoutDirection = if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            }
        }

        /**
         * After the base handling, only an Int payload on a limited option reaches toggleOption;
         * any other payload stops here.
         */
        override fun applyPayload(item: NewsResponseOptionItem, fromUser: Boolean, payload: Any?) {
            super.applyPayload(item, fromUser, payload)
            (payload as? Int)?.let {
                if (item.option.limited.isTrue()) toggleOption(it, item, binding.option as InvisibleCheckbox)
            }
        }

        /**
         * Raises progress by one, with null counted as 0, so a first selection makes it 1.
         */
        override fun onSelected(item: NewsResponseOptionItem) {
            (binding.option as InvisibleCheckbox).isChecked = true
            item.option.run {
                val new = progress.orZero() + 1
                progress = new
                updateProgress(progress.orZero(), maxChoices.orZero())
            }
        }

        override fun onDeselected(item: NewsResponseOptionItem) {
            (binding.option as InvisibleCheckbox).isChecked = false
            item.option.run {
                // progress?.minus(1) leaves a null progress null, and the counters then show it as
                // 0.
                val new = progress?.minus(1)
                progress = new
                updateProgress(progress.orZero(), maxChoices.orZero())
            }
        }
    }

    /**
     * Single-choice holder with the same enable, label and progress rules as the checkbox holder,
     * but it sets no content description.
     */
    class RadioOptionViewHolder(
        private val binding: ItemNewsResponseSingleChooseBinding,
        callback: SelectionListener<NewsResponseOptionItem>
    ) : OptionViewHolder(binding.root as ConstraintLayout, callback) {

        override fun bind(item: NewsResponseOptionItem) {
            super.bindLimitation(item)
            item.option.run {
                if (limited.isTrue()) {
                    binding.root.isEnabled = progress.orZero() < maxChoices.orZero() || item.selected
                    (binding.option as InvisibleRadioButton).isEnabled = progress.orZero() < maxChoices.orZero() || item.selected
                } else {
                    binding.root.isEnabled = true
                    (binding.option as InvisibleRadioButton).isEnabled = true
                }
                (binding.option as InvisibleRadioButton).isChecked = item.selected
                (binding.option as InvisibleRadioButton).text = (if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
                    "\u200e"
                } else {
                    "\u200f"
                }) + text
                (binding.option as InvisibleRadioButton).layoutDirection = if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            }

        }

        /**
         * As in the checkbox holder, only an Int payload on a limited option reaches toggleOption.
         */
        override fun applyPayload(item: NewsResponseOptionItem, fromUser: Boolean, payload: Any?) {
            super.applyPayload(item, fromUser, payload)
            (payload as? Int)?.let {
                if (item.option.limited.isTrue()) toggleOption(it, item, binding.option as InvisibleRadioButton)
            }
        }

        /**
         * Raises progress by one, with null counted as 0.
         */
        override fun onSelected(item: NewsResponseOptionItem) {
            (binding.option as InvisibleRadioButton).isChecked = true
            item.option.run {
                val new = progress.orZero() + 1
                progress = new
                updateProgress(progress.orZero(), maxChoices.orZero())
            }
        }

        override fun onDeselected(item: NewsResponseOptionItem) {
            (binding.option as InvisibleRadioButton).isChecked = false
            item.option.run {
                // A null progress stays null instead of becoming -1.
                val new = progress?.minus(1)
                progress = new
                updateProgress(progress.orZero(), maxChoices.orZero())
            }
        }
    }
}
