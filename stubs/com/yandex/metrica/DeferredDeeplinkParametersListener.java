// Stand-in for the analytics SDK's deferred deep link parameters listener, which no registry here
// serves.
package com.yandex.metrica;

import java.util.Map;

public interface DeferredDeeplinkParametersListener
{
	enum Error { NOT_A_FIRST_LAUNCH, PARSE_ERROR, NO_REFERRER, UNKNOWN }

	void onParametersLoaded (Map<String, String> parameters);

	void onError (Error error, String referrer);
}
