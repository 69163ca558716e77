/*
 * Shows a password-change form under a styled toolbar. While the view is resumed it adds a menu
 * through PasswordMenuProvider. It gathers every EditText inside the container and gives them all
 * one PasswordTextWatcher. Error messages from the view model go to a shared status stream instead
 * of this screen's own error display.
 */
package com.evrono.infoapps.ui.main.settings.password

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import app.ui.base.BaseMvvmFragment
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.databinding.FragmentPasswordBinding
import app.extensions.collectChildrenOfType
import app.extensions.observeOnce
import app.extensions.showError
import settings.password.PasswordMenuProvider
import settings.password.PasswordTextWatcher
import settings.password.PasswordViewModel
import common.SharedState

class PasswordFragment : BaseMvvmFragment<FragmentPasswordBinding, PasswordViewModel>() {
    override fun getViewModelClass() = PasswordViewModel::class.java
    /**
     * Exposed as a plain Java field, so other classes can set and read the menu item directly.
     */
    @JvmField
    var menuItem: MenuItem? = null

    override fun createBinding(): FragmentPasswordBinding = FragmentPasswordBinding.inflate(layoutInflater)

    override fun initViews() {
        // Errors bypass showError and go to the app-wide status LiveData through ErrorLogger.
        viewModel.errorMessage.observeOnce(viewLifecycleOwner, ErrorLogger)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar as MaterialToolbar?)

        // Tied to the view lifecycle, so the menu is added when the view is resumed and removed
        // when it is destroyed.
        activity?.addMenuProvider(PasswordMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Null when the binding or container is missing; the forEach below then does nothing.
        val editTexts = binding?.container?.let { container ->
            ArrayList<EditText>().also { container.collectChildrenOfType(it, EditText::class.java) }
        }
        // One shared watcher gets the full field list, so a change in any field can be judged
        // against all of them.
        val watcher = PasswordTextWatcher(this, editTexts)
        editTexts?.forEach { it.addWatcher(watcher) }
    }

    override fun showError(error: String) {
        binding?.run { container?.showError(error) }
    }

    /**
     * Forwards each error message to the shared state.
     */
    private object ErrorLogger : (String) -> Unit {
        override fun invoke(p1: String) {
            // postValue hands the value over to the main thread, so this works from any thread.
            SharedState.statusLiveData.postValue(p1)
        }
    }
}
