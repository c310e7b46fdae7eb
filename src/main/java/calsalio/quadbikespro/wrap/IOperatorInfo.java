package calsalio.quadbikespro.wrap;

/**
 * Details of the phone's operator and subscription, and of the purchase in progress, that records
 * take before they are sent.
 */
public interface IOperatorInfo {
    String getImei();

    String getImsi();

    String getMcc();

    String getMnc();

    String getSimSerial();

    String getOperatorCode();

    String getOperatorName();

    String getOwner();

    String getPackageName();

    String getProductId();

    String getPurchaseToken();
}
