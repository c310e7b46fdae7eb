/*
 * Flow action carrying one url, stored in streams as a single UTF string. It is built empty, from
 * a plain string, or from template data whose "url" entry is unescaped first.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class UrlRequest extends com.solsalor.shared.flow.BaseAction {
   private static final String URL_KEY = "url";
   private static UrlSafeEscaper escaper = new UrlSafeEscaper();
   private String url;

   /**
    * Leaves url null until readFrom fills it.
    */
   public UrlRequest() {
   }

   public UrlRequest(String url) {
      this.url = url;
   }

   public UrlRequest(Map templateData) {
      this.url = escaper.unescape((String)templateData.get("url"));
   }

   @Override
   public final Integer getId() {
      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bN;
   }

   @Override
   public void readFrom(DataInputStream ins) throws IOException {
      this.url = ins.readUTF();
   }

   @Override
   public void writeTo(DataOutputStream outs) throws IOException {
      // writeUTF throws NullPointerException for a null url, as after the no-arg constructor
      // without a read.
      outs.writeUTF(this.url);
   }

   @Override
   public com.solsalor.shared.Version getHeader() {
      return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.e;
   }

   public String getUrl() {
      return this.url;
   }

   @Override
   public String getLabel() {
      // Appends "$url=" and the escaped url to the base label.
      return super.getLabel() + "$url=" + escaper.escape(this.url);
   }
}
