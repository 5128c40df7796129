// Stands in for the Mono runtime for Android: under Robolectric, binds the native methods of
// pelvidor.BluetoothLeScanCallback, handing each call to Runtime.dispatch.
package mono.android;

@org.robolectric.annotation.Implements (pelvidor.BluetoothLeScanCallback.class)
public class ShadowBluetoothLeScanCallback
{
	@org.robolectric.annotation.RealObject
	private pelvidor.BluetoothLeScanCallback self;

	@org.robolectric.annotation.Implementation
	protected void n_onScanFailed (int errorCode)
	{
		Runtime.dispatch (self, "n_onScanFailed", errorCode);
	}

	@org.robolectric.annotation.Implementation
	protected void n_onScanResult (int callbackType, android.bluetooth.le.ScanResult result)
	{
		Runtime.dispatch (self, "n_onScanResult", callbackType, result);
	}
}
