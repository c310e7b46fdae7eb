/*
 * Remote interface with one call: send a request Bundle, get a response Bundle.
 */
package com.solsalor.wrapper3.googleplay;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MarketBillingInterface extends IInterface {
    Bundle sendRequest(Bundle bundle) throws RemoteException;
}
