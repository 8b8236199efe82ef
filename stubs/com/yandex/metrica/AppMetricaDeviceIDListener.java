// Stand-in for the analytics SDK's device-ID listener, which no registry here serves.
package com.yandex.metrica;

public interface AppMetricaDeviceIDListener
{
	enum Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }

	void onLoaded (String deviceId);

	void onError (Reason reason);
}
