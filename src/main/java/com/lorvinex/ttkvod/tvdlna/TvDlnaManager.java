package com.lorvinex.ttkvod.tvdlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lorvinex.ttkvod.BaseActivity;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the TVs to cast to: searches the local network for media renderers (SSDP) when the
 * services are bound and whenever the network changes, and keeps the addresses of their
 * descriptions.
 */
public class TvDlnaManager implements TvDlnaControl {
	private static final String SEARCH = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\n"
			+ "MAN: \"ssdp:discover\"\r\nMX: 2\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n";
	private static BaseActivity baseActivity;
	private static TvDlnaManager instance;
	private final List<String> devices = new ArrayList<String>();
	private boolean bound;
	private BroadcastReceiver networkReceiver;

	public static void setBaseActivity(BaseActivity activity) {
		baseActivity = activity;
	}

	public static TvDlnaManager getInstance() {
		if (instance == null) {
			instance = new TvDlnaManager();
		}
		return instance;
	}

	/** The description addresses of the renderers found. */
	public synchronized List<String> getDevices() {
		return new ArrayList<String>(devices);
	}

	public void bindServices() {
		bound = true;
		search();
	}

	public void registerReceivers() {
		if (networkReceiver != null) {
			return;
		}
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (bound) {
					search();
				}
			}
		};
		baseActivity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void onDestroy() {
		bound = false;
		if (networkReceiver != null) {
			baseActivity.unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	private void search() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> found = new ArrayList<String>();
				MulticastSocket socket = null;
				try {
					socket = new MulticastSocket();
					socket.setSoTimeout(3000);
					byte[] data = SEARCH.getBytes("US-ASCII");
					socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("239.255.255.250"), 1900));
					byte[] buffer = new byte[2048];
					while (true) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						socket.receive(packet);
						for (String line : new String(packet.getData(), 0, packet.getLength(), "US-ASCII").split("\r\n")) {
							if (line.toLowerCase(Locale.US).startsWith("location:") && !found.contains(line.substring(9).trim())) {
								found.add(line.substring(9).trim());
							}
						}
					}
				} catch (SocketTimeoutException e) {
					// the search time is over
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (socket != null) {
						socket.close();
					}
				}
				synchronized (TvDlnaManager.this) {
					devices.clear();
					devices.addAll(found);
				}
			}
		}, "TvDlnaSearch").start();
	}
}
