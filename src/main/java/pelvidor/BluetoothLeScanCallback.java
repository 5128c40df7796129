/*
 * Extends the Android BLE scan callback and hands each scan failure and scan result, unchanged, to
 * a native method that the Mono runtime binds to a managed type when the class loads. Each
 * instance also holds a list of objects it keeps reachable.
 */
package pelvidor;


public class BluetoothLeScanCallback
	extends android.bluetooth.le.ScanCallback
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each newline-ended entry gives a native method name, its JNI signature and the managed
	 * handler getter used to bind it.
	 */
	public static final String __md_methods;

	// Registers the managed handlers for the native methods below with the Mono runtime.
	static {
		__md_methods = 
			"n_onScanFailed:(I)V:GetOnScanFailed_IHandler\n" +
			"n_onScanResult:(ILandroid/bluetooth/le/ScanResult;)V:GetOnScanResult_ILandroid_bluetooth_le_ScanResult_Handler\n" +
			"";
		mono.android.Runtime.register ("permatec.BTApp.Droid.BluetoothLeScanCallback, permaBTApp_Android", BluetoothLeScanCallback.class, __md_methods);
	}


	public BluetoothLeScanCallback ()
	{
		super ();
		// The exact-class check skips activation when the object is a Java subclass of this type.
		if (getClass () == BluetoothLeScanCallback.class) {
			mono.android.TypeManager.Activate ("permatec.BTApp.Droid.BluetoothLeScanCallback, permaBTApp_Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onScanFailed (int errorCode)
	{
		n_onScanFailed (errorCode);
	}

	private native void n_onScanFailed (int errorCode);


	public void onScanResult (int callbackType, android.bluetooth.le.ScanResult result)
	{
		n_onScanResult (callbackType, result);
	}

	private native void n_onScanResult (int callbackType, android.bluetooth.le.ScanResult result);

	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use, so an instance that never adds anything never allocates one.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
