package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Hostname verifier that uses certificates to guide its decisions.
 *
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

  /**
   * Loose test: any string with a colon among hex digits, or made only of digits and dots, counts
   * as an IP. For example, "999.1" matches.
   */
  private static final Pattern IP_ADDRESS_PATTERN =
          Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
  public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

  private CertificateHostnameVerifier() {}

  /**
   * Extracts the subject alternative names of the given type from an X509Certificate.
   * Returns an empty list if there aren't any or the certificate can't be parsed.
   *
   * @param cert
   *            X509Certificate
   * @param subjectType
   *            Type of SubjectAlt, see
   *            {@link X509Certificate#getSubjectAlternativeNames}.
   * @return List of SubjectAlt names of that type stored in the certificate.
   */
  private static List<String> getSubjectAltNames(final X509Certificate cert, final int subjectType) {
    final List<String> subjectAltNames = new ArrayList<>();
    try {
      // Each entry is a list of an Integer type and a value. Entries that are shorter, null or of
      // another type are skipped.
      Collection<List<?>> c = cert.getSubjectAlternativeNames();
      if (c == null) {
        return Collections.emptyList();
      }
      for (List<?> entry : c) {
        List<?> list = entry;
        if (list == null || list.size() < 2) {
          continue;
        }
        Integer type = (Integer) list.get(0);
        if (type == null || type.intValue() != subjectType) {
          continue;
        }
        String s = (String) list.get(1);
        if (s != null) {
          subjectAltNames.add(s);
        }
      }
      return subjectAltNames;
    } catch (final CertificateParsingException cpe) {
      return Collections.emptyList();
    }
  }

  /**
   * Returns true if the hostname has an IP address format.
   */
  static boolean isIpAddress(final String hostname) {
    return IP_ADDRESS_PATTERN.matcher(hostname).matches();
  }

  /**
   * Returns true iff the hostname is subsumed by the pattern.
   *
   * <p>A wildcard is only accepted as the whole leftmost label ("*.") and matches a
   * single domain name component.
   *
   * @return True if <code>hostName</code> matches the pattern passed in
   *         <code>matcher</code>
   */
  private boolean matchesDomain(final String hostName, final String matcher) {
    // Empty names, names with a leading dot, and names ending in ".." never match.
    if (hostName == null || hostName.length() == 0 || hostName.startsWith(".") ||
            hostName.endsWith("..") || matcher == null || matcher.length() == 0 ||
            matcher.startsWith(".") || matcher.endsWith("..")) {
      return false;
    }
    // Add trailing period if missing.
    final String h = hostName.endsWith(".") ? hostName : hostName + ".";
    final String m = matcher.endsWith(".") ? matcher : matcher + ".";

    String hostName0 = h;
    // Only the pattern is lowercased here. verifyDnsName has already lowercased the host name.
    final String cn0 = m.toLowerCase(Locale.US);

    if (!cn0.contains("*")) {
      // not a wildcard so just do an exact match
      return hostName0.equals(cn0);
    }

    // Wildcard specified then it must match at start (and only there)
    if (!cn0.startsWith("*.") || cn0.indexOf('*', 1) != -1) {
      return false;
    }

    // The host must be at least as long as the pattern. For example, "a.b." against "*.b." is 4
    // against 4.
    if (hostName0.length() < cn0.length()) {
      // hostName too short to be valid
      return false;
    }

    if ("*.".equals(cn0)) {
      // Matcher of just wildcard not allowed
      return false;
    }

    // match the rest of it
    final String s = cn0.substring(1);
    // s keeps the leading dot: "*.example.com." gives ".example.com.".
    if (!hostName0.endsWith(s)) {
      return false;
    }
    final int end = hostName0.length() - s.length();
    // For example, "a.b.example.com." leaves prefix "a.b", which has a dot and is rejected.
    // "a.example.com." leaves "a", which is accepted.
    if (end > 0 && hostName0.lastIndexOf('.', end - 1) != -1) {
      // Wildcard matched multiple domain levels. Not allowed
      return false;
    }
    return true;
  }

  private boolean verifyDnsName(final String hostName, final X509Certificate cert) {
    String hostName0 = hostName.toLowerCase(Locale.US);
    boolean hasDns = false;
    // Types 2 and 7 are the dNSName and iPAddress kinds of GeneralName.
    final List<String> subjectAltNames = getSubjectAltNames(cert, 2);
    for (final String cn : subjectAltNames) {
      hasDns = true;
      if (matchesDomain(hostName0, cn)) {
        return true;
      }
    }

    // The CN is used only when the certificate has no DNS alternative names at all.
    if (!hasDns) {
      final X500Principal subjectPrincipal = cert.getSubjectX500Principal();
      final String cn = new DistinguishedNameParser(subjectPrincipal).findMostSpecific("cn");
      if (cn != null) {
        return matchesDomain(hostName0, cn);
      }
    }
    return false;
  }

  private boolean verifyIpAddress(final String ipAddress, final X509Certificate cert) {
    final List<String> subjectAltNames = getSubjectAltNames(cert, 7);
    for (final String ip : subjectAltNames) {
      // Case-insensitive, so IPv6 hex digits match in either case. The comparison is textual, so
      // different spellings of one IPv6 address do not match.
      if (ipAddress.equalsIgnoreCase(ip)) {
        return true;
      }
    }
    return false;
  }

  public boolean verifyCertificate(String host, X509Certificate cert) {
    if (isIpAddress(host)) {
      return verifyIpAddress(host, cert);
    } else {
      return verifyDnsName(host, cert);
    }
  }

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certs = session.getPeerCertificates();
      // Only the first certificate in the peer chain is checked.
      X509Certificate x509 = (X509Certificate) certs[0];
      return verifyCertificate(host, x509);
    } catch (SSLException e) {
      // An unverified peer raises an SSLException subclass, so it yields false.
      return false;
    }
  }
}
