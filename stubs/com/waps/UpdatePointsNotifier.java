// Stand-in for the Waps SDK's UpdatePointsNotifier (the service is not here): gets the user's
// point total.
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
}
