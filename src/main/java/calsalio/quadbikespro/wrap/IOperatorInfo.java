package calsalio.quadbikespro.wrap;

/**
 * Details of the phone's subscription and network operator that records take before they are
 * sent.
 */
public interface IOperatorInfo {
    String getImei();

    String getImsi();

    String getMcc();

    String getMnc();

    String getSimSerial();

    String getOperatorCode();

    String getOperatorName();

    String getLanguage();

    String getCountry();

    String getProductId();

    String getPurchaseToken();

    String getPackageName();

    String getOwner();
}
