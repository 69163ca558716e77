/*
 * Binds SocketService while the owning lifecycle is started and unbinds it on stop. Binding goes
 * through a SocketServiceConnection that is given this listener, and isBound records whether there
 * is a binding to release.
 */
package com.evrono.infoapps.ui.main.news

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.evrono.infoapps.models.NewsResponseOption
import com.evrono.infoapps.services.SocketService
import nd.SocketServiceConnection

class LimitsListener(
	val context: Context,
	lifecycleOwner: LifecycleOwner,
	val limitsCallback: (List<NewsResponseOption>) -> Unit) :
	DefaultLifecycleObserver
{
	var isBound = false
	val lifecycleOwner: LifecycleOwner = lifecycleOwner
	// Running this repeats the bind step from onStart, using the stored owner.
	val delayedTask = Runnable { onStart(this.lifecycleOwner) }
	val serviceConnection = SocketServiceConnection(this)

	override fun onStart(owner: LifecycleOwner)
	{
		// bindService returns false when the bind fails. In that case onStop skips the unbind.
		isBound = context.bindService(Intent(context, SocketService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
	}

	override fun onStop(owner: LifecycleOwner)
	{
		// Android throws IllegalArgumentException when unbinding a connection that is not bound,
		// so the flag guards the call and is cleared afterwards.
		if (isBound)
		{
			context.unbindService(serviceConnection)
			isBound = false
		}
	}

	override fun onCreate(owner: LifecycleOwner)
	{
	}

	override fun onResume(owner: LifecycleOwner)
	{
	}

	override fun onPause(owner: LifecycleOwner)
	{
	}

	override fun onDestroy(owner: LifecycleOwner)
	{
	}
}
