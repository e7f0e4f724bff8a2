/*
 * Classifies the running JVM's operating system and processor from the os.name and os.arch system
 * properties, reading the property afresh on each call so nothing is cached. Name checks match
 * exact strings except the Windows one, which matches a prefix, and a missing property yields
 * false. The combined platform checks AND one OS test with one architecture test. The
 * administrator check runs only after the Windows test passes.
 */
package telnebex.api.utils;

import java.lang.reflect.Method;

public class SystemProperties
{
  /*////////////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////////////*/

  private static final String WINDOWS = "Windows";
  private static final String SOLARIS = "Solaris";
  private static final String SUNOS = "SunOS";
  private static final String LINUX = "Linux";
  private static final String SPARC = "sparc";
  private static final String I386 = "i386";
  private static final String X86 = "x86";
  private static final String X86_64 = "x86_64";
  private static final String AMD64 = "amd64";


  public static boolean isSolarisSparcPlatform()
  {
    // Both tests must pass; the Solaris test accepts an os.name of either Solaris or SunOS, and
    // the architecture must be exactly sparc.
    return (isSparcArchitecture() && isSolarisPlatform());
  }


  public static boolean isLinuxX86Platform()
  {
    return (isX86Architecture() && isLinuxPlatform());
  }


  public static boolean isWindowsPlatform()
  {
    final String os = System.getProperty("os.name");
    // Prefix match, so any os.name beginning with Windows, such as Windows 10, counts.
    if (os != null && os.startsWith(WINDOWS))
    {
      return true;
    }

    return false;
  }

  /**
   * Checks whether the current user is a Windows administrator.
   * Is based upon being able to obtain the user's group.
   *
   * @return true if the current user has Windows administrator rights
   */
  public static boolean isCurrentUserWindowsAdministrator() {

    boolean administrator = false;

    if(isWindowsPlatform()) {
      try {
        // The class is loaded by name through reflection, so there is no compile-time dependency
        // on it; on a JVM without it the lookup throws and the catch below leaves the result
        // false.
        Class  winSpecificClass	 = Class.forName("com.sun.security.auth.module.NTSystem");
        Object NTSystem 		 = winSpecificClass.newInstance();
        Method getGroupsMethod   = winSpecificClass.getMethod("getGroupIDs");
        // The reflected call returns the current user's group IDs as strings.
        String groups[]          = (String[]) getGroupsMethod.invoke(NTSystem);

        for (String group : groups) {
          // The user counts as administrator only if this exact group ID is among them, and the
          // first match ends the scan.
          if(group.equals("S-1-5-32-544")) {
            administrator = true;
            break;
          }
        }
      }
      catch(Exception e) {
        //We'll consider that if it can't be determined that
        // the user is an admin that he/she isn't an admin (fail-safe behaviour)
        administrator = false;
      }
    }

    return administrator;
  }


  public static boolean isUnixPlatform()
  {
    final String os = System.getProperty("os.name");
    if (os != null && (os.equals(SOLARIS) || os.equals(SUNOS) || os.equals(LINUX)))
    {
      return true;
    }

    return false;
  }


  public static boolean isSolarisPlatform()
  {
    final String os = System.getProperty("os.name");
    if (os != null && (os.equals(SOLARIS) || os.equals(SUNOS)))
    {
      return true;
    }

    return false;
  }


  public static boolean isSunPlatform()
  {
    final String os = System.getProperty("os.name");
    if (os != null && os.equals(SUNOS))
    {
      return true;
    }

    return false;
  }


  public static boolean isLinuxPlatform()
  {
    final String os = System.getProperty("os.name");
    if (os != null && os.equals(LINUX))
    {
      return true;
    }

    return false;
  }


  public static boolean isSparcArchitecture()
  {
    final String os = System.getProperty("os.arch");
    if (os != null && os.equals(SPARC))
    {
      return true;
    }

    return false;
  }


  public static boolean isX86Architecture()
  {
    final String os = System.getProperty("os.arch");
    if (os != null && (os.equals(X86) || os.equals(I386) || os.equals(X86_64) || os.equals(AMD64)))
    {
      return true;
    }

    return false;
  }

}
