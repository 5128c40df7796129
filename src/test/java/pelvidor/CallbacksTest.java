/*
 * Checks under Robolectric that BluetoothLeScanCallback and GattCallback activate a managed peer
 * when constructed, keep objects alive for it until cleared, and pass Bluetooth events through
 * their native methods. The mono.android stubs record each native call on the peer that
 * TypeManager.peerOf returns, as the handler named in the class's __md_methods table followed by
 * the arguments. The tests drive events through Robolectric's Bluetooth shadows and compare those
 * recorded lists.
 */
package pelvidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.*;
import android.bluetooth.le.ScanResult;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith (RobolectricTestRunner.class)
public class CallbacksTest
{
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter ();
	private final BluetoothDevice device = adapter.getRemoteDevice ("00:11:22:33:44:55");

	/** The handler that a class's method table names for the native method name. */
	private static String handler (String table, String name)
	{
		// The regex matches "name:signature:", and the signature part holds no colon. Text after
		// the first match, up to the line end, is the handler. For a table "a:(I)V:H1\nb:()V:H2"
		// and name "b", the split gives ["a:(I)V:H1\n", "H2"], so the result is "H2". The colon
		// right after the name stops "n_onScanResult" from also matching a longer name it
		// prefixes. If the name is missing, index 1 throws.
		return table.split (name + ":[^:]*:") [1].split ("\n") [0];
	}

	@Test
	public void constructingActivatesThePeerOfTheNamedManagedType ()
	{
		TypeManager.Peer scan = TypeManager.peerOf (new BluetoothLeScanCallback ());
		TypeManager.Peer gatt = TypeManager.peerOf (new GattCallback ());
		TypeManager.Peer withAdapter = TypeManager.peerOf (new GattCallback (adapter));
		assertEquals ("permatec.BTApp.Droid.BluetoothLeScanCallback, permaBTApp_Android", scan.type ());
		// A no-argument constructor must pass neither parameter types nor arguments, so the summed
		// length is 0.
		assertEquals (0, scan.parameterTypes ().length + scan.arguments ().length);
		assertEquals ("permatec.BTApp.Droid.GattCallback, permaBTApp_Android", gatt.type ());
		assertEquals (0, gatt.parameterTypes ().length + gatt.arguments ().length);
		assertEquals (gatt.type (), withAdapter.type ());
		assertArrayEquals (new String[] { "Android.Bluetooth.BluetoothAdapter, Mono.Android" }, withAdapter.parameterTypes ());
		assertArrayEquals (new Object[] { adapter }, withAdapter.arguments ());
		// Construction activates a peer only when the runtime class is the wrapper itself, so
		// anonymous subclasses must have none.
		assertNull (TypeManager.peerOf (new BluetoothLeScanCallback () {}));
		assertNull (TypeManager.peerOf (new GattCallback () {}));
		assertNull (TypeManager.peerOf (new GattCallback (adapter) {}));
	}

	@Test
	public void referencesStayAliveWhileTheCallbackDoesUntilCleared ()
	{
		for (IGCUserPeer callback : new IGCUserPeer[] { new BluetoothLeScanCallback (), new GattCallback () }) {
			// Clearing first means the test starts from an empty reference set, whatever the
			// constructor added.
			callback.monodroidClearReferences ();
			WeakReference<Object> kept = new WeakReference<> (new Object ());
			callback.monodroidAddReference (kept.get ());
			// The object is reachable only through the callback's references, so it surviving this
			// collection shows that they hold it strongly.
			System.gc ();
			assertNotNull (kept.get ());
			callback.monodroidClearReferences ();
			// System.gc is only a request, so the loop retries up to 20 times until the cleared
			// object is collected.
			for (int i = 0; i < 20 && kept.get () != null; i++)
				System.gc ();
			assertNull (kept.get ());
		}
	}

	@Test
	public void scanEventsReachThePeer ()
	{
		ScanResult first = new ScanResult (device, null, -40, 1), second = new ScanResult (device, null, -70, 2);
		shadowOf (adapter.getBluetoothLeScanner ()).addScanResult (first);
		shadowOf (adapter.getBluetoothLeScanner ()).addScanResult (second);
		BluetoothLeScanCallback callback = new BluetoothLeScanCallback ();
		// Starting the scan delivers both queued results, each with callback type 1, before the
		// failure below is raised directly.
		adapter.getBluetoothLeScanner ().startScan (callback);
		callback.onScanFailed (3);
		List<List<Object>> calls = TypeManager.peerOf (callback).calls ();
		String result = handler (BluetoothLeScanCallback.__md_methods, "n_onScanResult");
		assertEquals (3, calls.size ());
		// containsAll leaves the order of the two results unchecked. Only the failure is required
		// to come last.
		assertTrue (calls.containsAll (List.of (List.of (result, 1, first), List.of (result, 1, second))));
		assertEquals (List.of (handler (BluetoothLeScanCallback.__md_methods, "n_onScanFailed"), 3), calls.get (2));
	}

	@Test
	public void gattEventsReachThePeer ()
	{
		GattCallback callback = new GattCallback (adapter);
		BluetoothGatt gatt = device.connectGatt (RuntimeEnvironment.getApplication (), false, callback);
		BluetoothGattService service = new BluetoothGattService (UUID.randomUUID (), 0);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic (UUID.randomUUID (),
			BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
		BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor (UUID.randomUUID (), 0);
		characteristic.addDescriptor (descriptor);
		service.addCharacteristic (characteristic);
		characteristic.setValue (new byte[] { 1 });
		// Each shadow action below yields exactly one callback with status 0 (GATT_SUCCESS), in
		// the order performed.
		shadowOf (gatt).notifyConnection (device.getAddress ());
		shadowOf (gatt).addDiscoverableService (service);
		gatt.discoverServices ();
		gatt.requestMtu (185);
		shadowOf (gatt).setRssi (-60);
		gatt.readRemoteRssi ();
		shadowOf (gatt).readIncomingCharacteristic (characteristic);
		shadowOf (gatt).writeIncomingCharacteristic (characteristic);
		gatt.writeDescriptor (descriptor);
		callback.onCharacteristicChanged (gatt, characteristic);
		String table = GattCallback.__md_methods;
		// Unlike the scan test, this compares the whole list, so any extra call, missing call or
		// change of order fails the test.
		assertEquals (List.of (
			List.of (handler (table, "n_onConnectionStateChange"), gatt, 0, BluetoothGatt.STATE_CONNECTED),
			List.of (handler (table, "n_onServicesDiscovered"), gatt, 0),
			List.of (handler (table, "n_onMtuChanged"), gatt, 185, 0),
			List.of (handler (table, "n_onReadRemoteRssi"), gatt, -60, 0),
			List.of (handler (table, "n_onCharacteristicRead"), gatt, characteristic, 0),
			List.of (handler (table, "n_onCharacteristicWrite"), gatt, characteristic, 0),
			List.of (handler (table, "n_onDescriptorWrite"), gatt, descriptor, 0),
			List.of (handler (table, "n_onCharacteristicChanged"), gatt, characteristic)),
			TypeManager.peerOf (callback).calls ());
	}
}
