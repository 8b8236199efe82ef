// Stand-in for the analytics SDK's deferred deep link listener, which no registry here serves.
package com.yandex.metrica;

public interface DeferredDeeplinkListener
{
	enum Error { NOT_A_FIRST_LAUNCH, PARSE_ERROR, NO_REFERRER, UNKNOWN }

	void onDeeplinkLoaded (String deeplink);

	void onError (Error error, String referrer);
}
