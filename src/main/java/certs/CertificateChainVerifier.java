/*
 * Indexes CA certificates by subject name and, for a given certificate, returns the CA whose
 * public key verifies its signature. The constructor groups the certificates into
 * insertion-ordered sets keyed by subject principal. findIssuer looks up the set for the
 * certificate's issuer principal and tries each candidate in turn. equals and hashCode depend only
 * on that map.
 */
package certs;

import app.database.l_2;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainVerifier implements IssuerIndex {
   /**
    * Maps each subject principal to a LinkedHashSet of CA certificates. Duplicate certificates
    * collapse inside the set, and several certificates sharing one subject keep their insertion
    * order.
    */
   public final LinkedHashMap issuersMap;

   public CertificateChainVerifier(X509Certificate... caCerts) {
      l_2.f(caCerts, "caCerts");
      LinkedHashMap map = new LinkedHashMap();
      int count = caCerts.length;

      for(int index = 0; index < count; ++index) {
         X509Certificate caCert = caCerts[index];
         X500Principal subject = caCert.getSubjectX500Principal();
         l_2.e(subject, "caCert.subjectX500Principal");
         // When a second CA has the same subject as an earlier one, it is added to the existing
         // set instead of replacing the first. For example, two CAs named by the same subject end
         // up as a two-element set under one key.
         Object certificates = map.get(subject);
         if (certificates == null) {
            certificates = new LinkedHashSet();
            map.put(subject, certificates);
         }

         ((Set)certificates).add(caCert);
      }

      this.issuersMap = map;
   }

   @Override
   public final X509Certificate findIssuer(X509Certificate cert) {
      X500Principal issuer = cert.getIssuerX500Principal();
      // Returns null when no CA carries the issuer's name, or when every candidate fails
      // verification. Otherwise the first candidate whose key verifies wins, and later ones are
      // never tried.
      Iterable candidates = (Iterable)this.issuersMap.get(issuer);
      Object notFound = null;
      Object match = notFound;
      if (candidates != null) {
         Iterator iterator = candidates.iterator();

         do {
            // match is reset to null before each hasNext check. If the iterator runs out, the
            // method therefore returns null rather than the last candidate that failed.
            match = notFound;
            if (!iterator.hasNext()) {
               break;
            }

            match = iterator.next();
            X509Certificate candidate = (X509Certificate)match;

            boolean verified;
            try {
               cert.verify(candidate.getPublicKey());
               verified = true;
            } catch (Exception e) {
               verified = false;
            }
         } while(!verified);
      }

      return (X509Certificate)match;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other != this && (!(other instanceof CertificateChainVerifier) || !l_2.a(((CertificateChainVerifier)other).issuersMap, this.issuersMap))) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.issuersMap.hashCode();
   }
}
