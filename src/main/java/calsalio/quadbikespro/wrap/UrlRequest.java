package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class UrlRequest extends com.solsalor.shared.flow.bcaa30581df64aa3a814f6489d583b11 {
   private static final String URL_KEY = "url";
   private static UrlSafeEscaper escaper = new UrlSafeEscaper();
   private String url;

   public UrlRequest() {
   }

   public UrlRequest(String url) {
      this.url = url;
   }

   /**
    * The url comes escaped inside template data and is unescaped here; p() escapes it again.
    */
   public UrlRequest(Map templateData) {
      this.url = escaper.unescape((String)templateData.get("url"));
   }

   @Override
   public final Integer a() {
      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bN;
   }

   @Override
   public void a(DataInputStream ins) throws IOException {
      this.url = ins.readUTF();
   }

   @Override
   public void a(DataOutputStream outs) throws IOException {
      outs.writeUTF(this.url);
   }

   @Override
   public com.solsalor.shared.a30361f0bd404ed982d02e063c567de7 b() {
      return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.e;
   }

   public String getUrl() {
      return this.url;
   }

   @Override
   public String p() {
      // Appends the escaped url, e.g. base + "$url=" + escaped text, so the map constructor can
      // read it back.
      return super.p() + "$url=" + escaper.escape(this.url);
   }
}
