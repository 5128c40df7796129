// Stands in for the Mono runtime for Android: under Robolectric, binds the native methods of
// pelvidor.GattCallback, handing each call to Runtime.dispatch.
package mono.android;

@org.robolectric.annotation.Implements (pelvidor.GattCallback.class)
public class ShadowGattCallback
{
	@org.robolectric.annotation.RealObject
	private pelvidor.GattCallback self;

	@org.robolectric.annotation.Implementation
	protected void n_onConnectionStateChange (android.bluetooth.BluetoothGatt gatt, int status, int newState)
	{
		// Unlike the Mono runtime, which runs the managed handler through JNI, this stub's
		// dispatch only appends the handler name and arguments to the peer's recorded calls; the
		// other callbacks below behave the same way.
		Runtime.dispatch (self, "n_onConnectionStateChange", gatt, status, newState);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onServicesDiscovered (android.bluetooth.BluetoothGatt gatt, int status)
	{
		Runtime.dispatch (self, "n_onServicesDiscovered", gatt, status);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status)
	{
		Runtime.dispatch (self, "n_onCharacteristicRead", gatt, characteristic, status);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onReadRemoteRssi (android.bluetooth.BluetoothGatt gatt, int rssi, int status)
	{
		Runtime.dispatch (self, "n_onReadRemoteRssi", gatt, rssi, status);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onMtuChanged (android.bluetooth.BluetoothGatt gatt, int mtu, int status)
	{
		Runtime.dispatch (self, "n_onMtuChanged", gatt, mtu, status);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic)
	{
		Runtime.dispatch (self, "n_onCharacteristicChanged", gatt, characteristic);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onCharacteristicWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status)
	{
		Runtime.dispatch (self, "n_onCharacteristicWrite", gatt, characteristic, status);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onDescriptorWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status)
	{
		Runtime.dispatch (self, "n_onDescriptorWrite", gatt, descriptor, status);
	}
}
