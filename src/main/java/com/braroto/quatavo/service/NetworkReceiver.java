/*
 * Sorts the active network into a static code on each connectivity broadcast and then notifies
 * AdIdManager. The code is 1 for a connected Wi-Fi network, 2 for a connected mobile network, and
 * 0 for anything else or on failure. isWifiConnected and the two type checks can also be called
 * directly. getNetworkType returns the last stored code, which stays 0 until updateNetworkType
 * first runs.
 */
package com.braroto.quatavo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AdIdManager;
import unnamed.Logger2;

public class NetworkReceiver extends BroadcastReceiver
{
	public static final String tag = Logger2.getLogTag(NetworkReceiver.class);
	
	/**
	 * Written only by updateNetworkType and read through getNetworkType.
	 */
	public static int networkType = 0;

	public static boolean isWifiConnected(Context context)
	{
		boolean result = false;
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			result = isWifiNetwork(networkInfo);
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
		return result;
	}
	
	public static boolean isWifiNetwork(NetworkInfo networkInfo)
	{
		boolean result = false;
		try
		{
			// Type, availability and connection must all hold; a null info gives false.
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isAvailable() && networkInfo.isConnected())
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
		return result;
	}
	
	public static boolean isMobileNetwork(NetworkInfo networkInfo)
	{
		boolean result = false;
		try
		{
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isAvailable() && networkInfo.isConnected())
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
		return result;
	}
	
	public static void updateNetworkType(Context context)
	{
		// Reset first, so a failed lookup or another network type, such as Ethernet, leaves 0.
		networkType = 0;
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
			{
				if (isWifiNetwork(networkInfo))
				{
					networkType = 1;
				}
				else if (isMobileNetwork(networkInfo))
				{
					networkType = 2;
				}
			}
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
	}

	public static int getNetworkType()
	{
		return networkType;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
			{
				// The type is stored before onNetworkChanged runs, so any getNetworkType read
				// during that call sees the new value.
				updateNetworkType(context);
				AdIdManager.onNetworkChanged();
			}
		}
		catch (Exception e)
		{
			Logger2.logError(tag, "error=%s", e.getMessage());
		}
	}
}
