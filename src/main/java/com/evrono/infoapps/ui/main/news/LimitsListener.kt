package com.evrono.infoapps.ui.main.news

import android.content.Context
import android.content.Intent
import androidx.biometric.j_2
import androidx.fragment.app.a1_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e_2
import com.evrono.infoapps.models.NewsResponseOption
import com.evrono.infoapps.services.SocketService
import nd.SocketServiceConnection

class LimitsListener(
	val context: Context,
	lifecycleOwner: a1_2,
	val limitsCallback: (List<NewsResponseOption>) -> Unit) :
	e_2
{
	var isBound = false
	val lifecycleOwner: LifecycleOwner = lifecycleOwner
	val delayedTask = j_2(3, this)
	val serviceConnection = SocketServiceConnection(this)

	override fun a(owner: LifecycleOwner)
	{
		// BIND_AUTO_CREATE starts SocketService if it is not already running.
		context.bindService(Intent(context, SocketService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
	}

	override fun e(owner: LifecycleOwner)
	{
		// The guard avoids unbindService on a connection not currently bound, which throws
		// IllegalArgumentException.
		if (isBound)
		{
			context.unbindService(serviceConnection)
			isBound = false
		}
	}

	override fun b(owner: LifecycleOwner)
	{
	}

	override fun d(owner: LifecycleOwner)
	{
	}

	override fun f(owner: LifecycleOwner)
	{
	}

	override fun g(owner: LifecycleOwner)
	{
	}
}
