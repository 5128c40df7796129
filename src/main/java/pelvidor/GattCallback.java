/*
 * Extends the Android GATT callback and relays eight events to native methods that the Mono
 * runtime binds to a managed type when the class loads: connection state, service discovery,
 * characteristic read, write and change, remote RSSI, MTU change and descriptor write. Each public
 * override is a one-line pass-through that forwards every argument unchanged, and none of them
 * checks its input here. Construction activates the managed counterpart, either with no arguments
 * or with the Bluetooth adapter. Each instance also keeps a lazily created list of objects that
 * stay reachable from it.
 */
package pelvidor;


public class GattCallback
	extends android.bluetooth.BluetoothGattCallback
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Entries are separated by newlines; each pairs a native method name and JNI signature with
	 * the managed handler getter, and the trailing empty string adds nothing to the list.
	 */
	public static final String __md_methods;

	// Registers the managed handlers for the native methods below with the Mono runtime.
	static {
		__md_methods = 
			"n_onConnectionStateChange:(Landroid/bluetooth/BluetoothGatt;II)V:GetOnConnectionStateChange_Landroid_bluetooth_BluetoothGatt_IIHandler\n" +
			"n_onServicesDiscovered:(Landroid/bluetooth/BluetoothGatt;I)V:GetOnServicesDiscovered_Landroid_bluetooth_BluetoothGatt_IHandler\n" +
			"n_onCharacteristicRead:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/BluetoothGattCharacteristic;I)V:GetOnCharacteristicRead_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_IHandler\n" +
			"n_onReadRemoteRssi:(Landroid/bluetooth/BluetoothGatt;II)V:GetOnReadRemoteRssi_Landroid_bluetooth_BluetoothGatt_IIHandler\n" +
			"n_onMtuChanged:(Landroid/bluetooth/BluetoothGatt;II)V:GetOnMtuChanged_Landroid_bluetooth_BluetoothGatt_IIHandler\n" +
			"n_onCharacteristicChanged:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/BluetoothGattCharacteristic;)V:GetOnCharacteristicChanged_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_Handler\n" +
			"n_onCharacteristicWrite:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/BluetoothGattCharacteristic;I)V:GetOnCharacteristicWrite_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_IHandler\n" +
			"n_onDescriptorWrite:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/BluetoothGattDescriptor;I)V:GetOnDescriptorWrite_Landroid_bluetooth_BluetoothGatt_Landroid_bluetooth_BluetoothGattDescriptor_IHandler\n" +
			"";
		mono.android.Runtime.register ("permatec.BTApp.Droid.GattCallback, permaBTApp_Android", GattCallback.class, __md_methods);
	}


	public GattCallback ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a Java subclass gets
		// no managed instance from this constructor.
		if (getClass () == GattCallback.class) {
			mono.android.TypeManager.Activate ("permatec.BTApp.Droid.GattCallback, permaBTApp_Android", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The platform superclass receives no adapter; the adapter goes only to the managed side
	 * through Activate.
	 */
	public GattCallback (android.bluetooth.BluetoothAdapter adapter)
	{
		super ();
		if (getClass () == GattCallback.class) {
			// The second argument names the managed type of each constructor argument, in the same
			// order as the object array that follows.
			mono.android.TypeManager.Activate ("permatec.BTApp.Droid.GattCallback, permaBTApp_Android", "Android.Bluetooth.BluetoothAdapter, Mono.Android", this, new java.lang.Object[] { adapter });
		}
	}


	public void onConnectionStateChange (android.bluetooth.BluetoothGatt gatt, int status, int newState)
	{
		// status and newState arrive as raw ints and are passed through without being interpreted,
		// so any mapping to connection constants happens in the native handler.
		n_onConnectionStateChange (gatt, status, newState);
	}

	private native void n_onConnectionStateChange (android.bluetooth.BluetoothGatt gatt, int status, int newState);


	public void onServicesDiscovered (android.bluetooth.BluetoothGatt gatt, int status)
	{
		n_onServicesDiscovered (gatt, status);
	}

	private native void n_onServicesDiscovered (android.bluetooth.BluetoothGatt gatt, int status);


	public void onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status)
	{
		n_onCharacteristicRead (gatt, characteristic, status);
	}

	private native void n_onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status);


	public void onReadRemoteRssi (android.bluetooth.BluetoothGatt gatt, int rssi, int status)
	{
		// The RSSI value comes before status here, and that order is kept when the arguments are
		// forwarded.
		n_onReadRemoteRssi (gatt, rssi, status);
	}

	private native void n_onReadRemoteRssi (android.bluetooth.BluetoothGatt gatt, int rssi, int status);


	public void onMtuChanged (android.bluetooth.BluetoothGatt gatt, int mtu, int status)
	{
		n_onMtuChanged (gatt, mtu, status);
	}

	private native void n_onMtuChanged (android.bluetooth.BluetoothGatt gatt, int mtu, int status);


	/**
	 * Unlike the read and write callbacks, this override has no status parameter, so only the gatt
	 * and characteristic are forwarded.
	 */
	public void onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic)
	{
		n_onCharacteristicChanged (gatt, characteristic);
	}

	private native void n_onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic);


	public void onCharacteristicWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status)
	{
		n_onCharacteristicWrite (gatt, characteristic, status);
	}

	private native void n_onCharacteristicWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status);


	public void onDescriptorWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status)
	{
		n_onDescriptorWrite (gatt, descriptor, status);
	}

	private native void n_onDescriptorWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status);

	/**
	 * Set once on the first add and never reset to null; clearing it empties the list but keeps
	 * the same list object.
	 */
	private java.util.ArrayList refList;
	/**
	 * Duplicates and nulls are stored as given, because ArrayList.add accepts both.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing if no reference was ever added, because the list is still null then.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
