/*
 * Static helpers that read device and network facts and persist pending ad records. Connectivity
 * checks and getNetworkType query ConnectivityManager, getImei and getOperatorType query
 * TelephonyManager, and the MAC and IP lookups fall back through WifiManager, sysfs files, a shell
 * command and NetworkInterface enumeration. Many helpers swallow exceptions and return a default
 * such as false, 0 or an empty string, though some can return null or let exceptions through. The
 * save/load pairs store WinNoticeItem and LogItem lists as JSON array strings in PrefsStore under
 * a caller-chosen key, and each loader expects exactly the keys its saver writes.
 */
package com.obmevia.zmtappadsdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obmevia.zmtappadsdk.d.StringHolder;

public class DeviceUtils {

	/**
	 * Looks only at the active network: true when it exists and has the mobile type, false
	 * otherwise, including a missing service or any thrown exception.
	 */
	public static boolean isMobileConnected(Context context) {
		try {

			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivity != null) {

				NetworkInfo mobNetInfo = connectivity.getActiveNetworkInfo();
				if (mobNetInfo != null
						&& mobNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					return true;
				}
			}
		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * Unlike isMobileConnected, scans every network that getAllNetworkInfo reports and returns
	 * true at the first one in CONNECTED state, whether or not it is the active network.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {

			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivity != null) {

				NetworkInfo[] info = connectivity.getAllNetworkInfo();

				if (info != null && info.length > 0) {

					for (int i = 0; i < info.length; i++) {

						if (info[i].getState() == NetworkInfo.State.CONNECTED) {

							return true;
						}
					}
				}
			}
		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * 检查Android设备上是否安装了指定的包名
	 */
	public static boolean isPackageInstalled(Context context,
			String packagename) {

		boolean isInstalled = false;

		// There is no try/catch here, so a failure from the package manager reaches the caller;
		// matching is case-insensitive and the loop stops at the first hit.
		List<PackageInfo> packageInfoList = context.getPackageManager()
				.getInstalledPackages(0);

		for (int i = 0; i < packageInfoList.size(); i++) {

			if (packageInfoList.get(i).packageName
					.equalsIgnoreCase(packagename)) {
				isInstalled = true;
				break;
			}
		}

		return isInstalled;
	}

	/**
	 * 获取IMEI号
	 */
	public static String getImei(Context context) {
		String imeiStr = "";
		try {
			TelephonyManager t = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			// Without the needed permission getDeviceId can throw, and a null TelephonyManager
			// throws too; either way the catches leave imeiStr empty, so the method never returns
			// null.
			imeiStr = t.getDeviceId();

			if (imeiStr == null) {
				imeiStr = "";
			}

		} catch (SecurityException e) {
		} catch (Exception e) {
		}
		return imeiStr;
	}

	/*** 按SIM运营商代码返回：46000/46002/46007-1，46003-2，46001-3，其它-0 ***/
	public static int getOperatorType(Context context) {
		String IMSI;
		int result = 0;
		try {
			TelephonyManager iPhoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Codes are compared exactly; for example "46001" gives 3, while a null code, an
			// unlisted code or an exception all leave result at 0.
			IMSI = iPhoneManager.getSimOperator();
			if (IMSI != null) {
				if (IMSI.equals("46000") || IMSI.equals("46002")
						|| IMSI.equals("46007")) {
					result = 1;
				} else if (IMSI.equals("46001")) {
					result = 3;
				} else if (IMSI.equals("46003")) {
					result = 2;
				} else {
					result = 0;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 读取输入流的全部行（不含换行符），读取失败时最多重试3次
	 */
	public static String readStream(InputStream in) {

		if (in != null) {

			// The reader is never closed here, so the stream stays open and the caller must still
			// close it.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));

			StringBuffer result = new StringBuffer();

			// On an IOException the outer loop reads again from where the reader stopped and keeps
			// what was already appended, so after three failures the partial text is returned.
			int tryTime = 0;

			while (tryTime < 3) {

				try {
					String line = "";

					while ((line = reader.readLine()) != null) {

						result.append(line);
					}

					return result.toString();

				} catch (IOException e) {

					tryTime++;
				}

			}

			return result.toString();
		}

		// Only a null stream gives null; a readable but empty stream gives an empty string.
		return null;
	}

	/**
	 * 获取手机mac地址
	 */
	public static String getMacAddress(Context context) {
		// Starts from the Wi-Fi connection info; a missing WifiManager or WifiInfo gives an empty
		// string.
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			if (wifi == null) {

				mac = "";

			} else {

				WifiInfo info = wifi.getConnectionInfo();

				if (info == null) {

					mac = "";

				} else {

					mac = info.getMacAddress();

					try {

						if (mac == null) {

							mac = "";
						}

						// Only a null, empty or exactly matching placeholder value triggers the
						// fallback chain, which itself may return null.
						if (mac.equals("02:00:00:00:00:00") || mac.equals("")) {

							mac = getWlanMacAddress();
						}

					} catch (Exception e) {

					}
				}

			}
		} catch (Exception e) {
			mac = "";
		}

		return mac;
	}

	/**
	 * 获取wlan mac地址
	 * <p>
	 * 方法中第一个命令为shell命令，如果没有执行权限将抛出异常
	 * 
	 * @return mac地址，获取失败时为空字符串或null
	 */
	private static String getWlanMacAddress() {
		// Three sources are tried in order, each only while the value is still empty: the first
		// line the shell command prints, the eth0 sysfs file, then getEthMacAddress.
		String strMacAddr = "";
		Process pp = null;
		LineNumberReader input = null;
		try {
			// 获取wlan mac地址
			pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			input = new LineNumberReader(ir);

			String line = "";
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					strMacAddr = line.trim();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reader is closed and the process destroyed in finally, so the child process is
			// ended whether or not a line was read.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (pp != null) {
				pp.destroy();
			}
		}

		// 为空时，读取eth0的mac地址文件
		if (strMacAddr == null || "".equals(strMacAddr)) {
			try {
				String src = "/sys/class/net/eth0/address";

				FileReader fr = new FileReader(src);
				String content = readAll(fr);

				fr.close();
				// Keeps 17 characters, the length of six hex pairs joined by five colons (6*2+5),
				// upper-cased; a shorter file throws, is caught, and leaves the value empty for
				// the next fallback.
				strMacAddr = content.toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (strMacAddr == null || "".equals(strMacAddr)) {
			try {
				strMacAddr = getEthMacAddress();
			} catch (Exception e) {
			}
		}

		return strMacAddr;
	}

	/**
	 * Each byte is formatted as two upper-case hex digits followed by a colon; for example bytes
	 * 0x0A,0x1B give "0A:1B:", trimmed below to "0A:1B". Only interfaces named wlan0 or eth0 are
	 * kept, each overwriting the last, so the one enumerated later wins, and null means neither
	 * was found.
	 */
	public static String getEthMacAddress() throws SocketException {
		String macAddr = null;
		for (Enumeration<NetworkInterface> en = NetworkInterface
				.getNetworkInterfaces(); en.hasMoreElements();) {
			NetworkInterface nif = en.nextElement();
			byte[] macBytes = nif.getHardwareAddress();
			if (macBytes == null || macBytes.length == 0) {
				continue;
			}
			StringBuilder res1 = new StringBuilder();
			for (byte b : macBytes) {
				res1.append(String.format("%02X:", b));
			}

			if (res1.length() > 0) {
				res1.deleteCharAt(res1.length() - 1);
			}

			String tmpMac = res1.toString();

			// 取最后出现的wlan0或eth0接口的mac地址
			if (nif.getName().equals("wlan0")) {
				macAddr = tmpMac;
			}

			if (nif.getName().equals("eth0")) {
				macAddr = tmpMac;
			}
		}
		return macAddr;
	}

	/**
	 * Reads 4096-char chunks until read returns -1 and returns the whole text; the reader stays
	 * open for the caller to close.
	 */
	private static String readAll(Reader rd) throws Exception {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[(4 * 1024)];
		int cnt = rd.read(buf);
		while (cnt >= 0) {
			sb.append(buf, 0, cnt);
			cnt = rd.read(buf);
		}
		return sb.toString();
	}

	/**
	 * get IpAddress
	 */

	@SuppressWarnings("deprecation")
	public static String getIpAddress2(Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		String ip = null;

		if (wm.isWifiEnabled() && wm.getConnectionInfo().getIpAddress() != 0) {

			// The address int holds the first octet in its low byte, so it is unpacked from low to
			// high; for example 0x0100A8C0 becomes 192.168.0.1. The unsigned shift keeps the last
			// octet within 0-255 when the top bit is set. If getSystemService returns null, the
			// NullPointerException reaches the caller.
			int ipAddress = wm.getConnectionInfo().getIpAddress();

			ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
					+ ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >>> 24);

		} else {

			ip = getLocalIpAddress();
		}

		return ip;
	}

	/**
	 * Returns the first address in enumeration order that is IPv4 and neither loopback nor
	 * link-local, or null when there is none or enumeration throws a SocketException.
	 */
	private static String getLocalIpAddress() {

		String ip = null;

		try {

			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();

			while (en.hasMoreElements()) {

				NetworkInterface intf = en.nextElement();

				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();

				while (enumIpAddr.hasMoreElements()) {

					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()
							&& inetAddress instanceof Inet4Address) {

						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {

			ex.printStackTrace();
		}

		return ip;
	}

	/**
	 * Only the type of the active network is tested, unlike getNetworkType, which also requires
	 * isConnected.
	 */
	public static boolean isWifiConnected(Context context) {

		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();

				if (info != null
						&& info.getType() == ConnectivityManager.TYPE_WIFI) {

					return true;
				}
			}
		} catch (Exception e) {

		}

		return false;
	}

	/*** 返回 100-WLAN网络,2-2G,3-3G,4-4G(LTE),1-其它移动网络,0-无网络或其它 ***/
	public static int getNetworkType(Context context) {

		// Stays 0 unless the active network exists and is connected; a null ConnectivityManager
		// throws inside the try and also yields 0.
		int networkType = 0;

		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			if (info != null && info.isConnected()) {

				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = 100;
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					String subTypeName = info.getSubtypeName();
					switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						networkType = 2;
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						networkType = 3;
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						// LTE
						networkType = 4;
						break;
					// Subtypes not listed fall back to the subtype name; for example "wcdma" in
					// any case gives 3 and any other name gives 1, while a null name throws and
					// the method returns 0.
					default:
						if (subTypeName.equalsIgnoreCase("TD-SCDMA")
								|| subTypeName.equalsIgnoreCase("WCDMA")
								|| subTypeName.equalsIgnoreCase("CDMA2000")) {
							networkType = 3;
						} else {
							// 移动网络
							networkType = 1;
						}
						break;
					}
				}
			}
		} catch (Exception e) {
		}

		return networkType;
	}

	/**
	 * 读取eth0的mac地址文件，读取失败时改读wlan0的
	 */
	public static String readMacFromFile() {
		// Only an exception on eth0, such as a missing file, moves on to wlan0; an eth0 read of
		// zero bytes returns "" at once. The result is trimmed, which strips a trailing newline,
		// and is never null.
		String line = null;
		try {
			FileInputStream fis = new FileInputStream(
					"/sys/class/net/eth0/address");
			byte[] buffer = new byte[8192];
			int byteCount = fis.read(buffer);
			if (byteCount > 0) {
				line = new String(buffer, 0, byteCount, "utf-8");
			}
			if (line == null) {
				fis.close();
				return "";
			}
			fis.close();
		} catch (Exception e) {
			try {
				FileInputStream fis = new FileInputStream(
						"/sys/class/net/wlan0/address");
				byte[] buffer = new byte[8192];
				int byteCount = fis.read(buffer);
				if (byteCount > 0) {
					line = new String(buffer, 0, byteCount, "utf-8");
				}

				fis.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		if (line == null) {
			line = "";
		} else {
			line = line.trim();
		}
		return line;
	}

	/**
	 * 获取接口名与其IPv4地址的键值对（tun/ppp接口及有硬件地址的接口）
	 */
	public static Map<String, StringHolder> getInterfaceAddressMap() {
		// An interface whose name contains tun or ppp gets a holder, and so does any interface
		// with a hardware address; a name matching both is put twice, and the second put replaces
		// the first. Within an interface, each address whose text contains a dot is set into the
		// holder, so the last such address wins, and an interface with none still gets a holder
		// with no value set by this method. A SocketException is printed and the map built so far
		// is returned.
		Map<String, StringHolder> map = new HashMap<String, StringHolder>();

		try {
			Enumeration<NetworkInterface> e = NetworkInterface
					.getNetworkInterfaces();

			while (e.hasMoreElements()) {
				NetworkInterface ne = e.nextElement();
				String interfaceName = ne.getName();
				if (interfaceName.contains("tun")
						|| interfaceName.contains("ppp")) {
					List<InterfaceAddress> intfList = ne
							.getInterfaceAddresses();
					StringHolder ipv6Addr = new StringHolder();

					for (InterfaceAddress interf : intfList) {

						String ipAddr = interf.getAddress().getHostAddress();

						if (ipAddr == null || ipAddr.length() == 0) {
							continue;
						}

						if (ipAddr.contains(".")) {

							ipv6Addr.setValue(ipAddr);

						} else {

							// only need the IPv4 Address

							int endPos = 0;

							if (ipAddr.contains("%")) {

								endPos = ipAddr.indexOf("%");
							} else {

								endPos = ipAddr.length();
							}

							ipAddr = ipAddr.substring(0, endPos);
						}
					}
					map.put(interfaceName, ipv6Addr);

				}

				byte[] arrBytes = ne.getHardwareAddress();

				if (arrBytes != null && arrBytes.length > 0) {
					StringBuilder addr = new StringBuilder();

					StringHolder ipv6Addr = new StringHolder();

					String intfMACAddr = addr.toString();

					intfMACAddr = intfMACAddr.toUpperCase();

					List<InterfaceAddress> intfList = ne
							.getInterfaceAddresses();

					if (intfList.isEmpty() == false) {

						for (InterfaceAddress interf : intfList)
						{
							String ipAddr = interf.getAddress().getHostAddress();

							if (ipAddr == null || ipAddr.length() <= 0) {
								continue;
							}
							if (ipAddr.contains(".")) {

								ipv6Addr.setValue(ipAddr);

							} else {

								// only need the IPv4 Address

								int endPos = 0;

								if (ipAddr.contains("%")) {

									endPos = ipAddr.indexOf("%");
								} else {

									endPos = ipAddr.length();
								}

								ipAddr = ipAddr.substring(0, endPos);
							}
						}
					}

					map.put(interfaceName, ipv6Addr);
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * 获取第一个IP地址
	 */
	public static String getPrimaryIpAddress(Context context) {
		String tmp = null;
		Map<String, StringHolder> map = getInterfaceAddressMap();
		StringHolder holder = null;
		if (map.isEmpty()) {
			holder = null;
		} else {
			// The map is a HashMap, so the holder treated as first follows its iteration order,
			// not the order of the interfaces.
			holder = map.values().iterator().next();
		}

		// When the map is empty or the chosen holder has no value, getIpAddress2 decides the
		// result, so it may be null.
		if (holder == null) {
			tmp = getIpAddress2(context);
		} else {
			tmp = holder.getValue();
			if (tmp == null) {
				tmp = getIpAddress2(context);
			}
		}

		return tmp;
	}

	/**
	 * 保存win notice 数据
	 */
	public static void saveWinNoticeItems(PrefsStore prefsStore, String api,
			List<WinNoticeItem> winItems) {

		// A null or empty list returns without writing, so it never clears what is already stored
		// under api.
		if (winItems == null || winItems.size() <= 0) {
			return;
		}

		try {

			// The callers pass the whole list they loaded, so it replaces what is stored.
			JSONArray array = new JSONArray();

			for (WinNoticeItem winNoticeItem : winItems) {

				JSONObject object = new JSONObject();

				object.put("isLoading", winNoticeItem.getLoading());
				object.put("isComplete", winNoticeItem.getComplete());
				object.put("win_notice_url", winNoticeItem.getWinNoticeUrl());
				object.put("ad_key", winNoticeItem.getAdKey());
				array.put(object);
			}

			// Any exception while building the array is swallowed before this write, so the
			// earlier stored value stays in place.
			prefsStore.putString(api, array.toString());

		} catch (Exception e) {

		}
	}

	/**
	 * 读取win notice数据
	 */
	public static List<WinNoticeItem> loadWinNoticeItems(PrefsStore prefsStore,
			String api) {
		// Returns an empty list, never null, when nothing is stored. A missing key or wrong type
		// ends parsing at that element and the items read before it are still returned; for
		// example an item saved with a null URL has no win_notice_url key, so loading stops there.
		List<WinNoticeItem> lists = new ArrayList<WinNoticeItem>();

		try {

			String saveData = prefsStore.getString(api);
			if (saveData != null && !"".equals(saveData)) {
				JSONArray array = new JSONArray(saveData);

				WinNoticeItem winNoticeItem = null;
				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					winNoticeItem = new WinNoticeItem();

					winNoticeItem.setLoading(object.getBoolean("isLoading"));
					winNoticeItem.setComplete(object.getBoolean("isComplete"));
					winNoticeItem.setWinNoticeUrl(object
							.getString("win_notice_url"));
					winNoticeItem.setAdKey(object.getString("ad_key"));
					lists.add(winNoticeItem);
				}
			}

		} catch (Exception e) {

		}

		return lists;
	}

	/**
	 * 保存log item 数据
	 */
	public static void saveLogItems(PrefsStore prefsStore, String api,
			List<LogItem> logItems) {

		if (logItems == null || logItems.size() <= 0) {
			return;
		}

		try {

			// Same rule as saveWinNoticeItems; keys must match loadLogItems.
			JSONArray array = new JSONArray();

			for (LogItem logItem : logItems) {

				JSONObject object = new JSONObject();

				object.put("isLoading", logItem.getLoading());
				object.put("isComplete", logItem.getComplete());
				object.put("log_type", logItem.getLogType());
				object.put("ad_key", logItem.getAdKey());
				array.put(object);
			}

			prefsStore.putString(api, array.toString());

		} catch (Exception e) {

		}
	}

	/**
	 * 读取log item数据
	 */
	public static List<LogItem> loadLogItems(PrefsStore prefsStore, String api) {
		// Follows the same partial-result behaviour as loadWinNoticeItems; an item saved with a
		// null log type or ad key has no such key, so loading stops at it.
		List<LogItem> lists = new ArrayList<LogItem>();

		try {

			String saveData = prefsStore.getString(api);
			if (saveData != null && !"".equals(saveData)) {
				JSONArray array = new JSONArray(saveData);

				LogItem logItem = null;
				for (int i = 0; i < array.length(); i++) {

					JSONObject object = array.getJSONObject(i);

					logItem = new LogItem();

					logItem.setLoading(object.getBoolean("isLoading"));
					logItem.setComplete(object.getBoolean("isComplete"));
					logItem.setLogType(object.getString("log_type"));
					logItem.setAdKey(object.getString("ad_key"));
					lists.add(logItem);
				}
			}

		} catch (Exception e) {

		}

		return lists;
	}
}
