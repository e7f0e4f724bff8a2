/*
 * Measures elapsed wall-clock time and logs it at debug level in two ways. The static open and
 * close pair shares one name and start time, so an open must come before its close and a second
 * open overwrites the first. A Timer instance holds its own message and start, and its stop
 * methods report a count rate. Static helpers sleep, poll a condition with a timeout and compute
 * the time one day back.
 */
package telnebex.api.utils;

import java.lang.reflect.Method;
import java.util.Date;

import org.apache.log4j.Logger;

// Timer class helps in calculating time taken for an operation
public class Timer {
    private static Logger logger = Logger.getLogger(Timer.class);

    static String  __name;
    static long    __start;

    public static void open(String name) {
      __name = name;
      __start = now();
      logger.debug("["+__name+": "+new java.util.Date()+"\n");
    }

    public static void open() {
      Timer.open("");
    }

    static double ratio(int count, double time) {
        return (count==0) ? 0.0 : (count/time);
    }

    public static void close(int count, String countUnit) {
        long elapsed = getElapsTime();
        if (elapsed == 0) {
          logger.debug(" infinite speed !");
          return;
        }

        String timeUnit = "milliSec";
        double time = elapsed;
        // A rate under one item per millisecond switches to seconds: 5 items in 2000 ms gives
        // 0.0025, so time becomes 2.0 secs and the logged rate 2.5 per sec; a zero count always
        // picks seconds.
        if (ratio(count, elapsed) < 1) {
            timeUnit = "secs";
            time = elapsed/1000.00;
        }

        String cmsg = "";
        if (countUnit != null)
            cmsg = " - "+count+" "+countUnit+" ("+
                    ratio(count, time)+" "+countUnit+"/"+timeUnit+")";
        
        logger.debug(" "+time+" "+timeUnit+cmsg+" ] "+new java.util.Date());
    }

    public static void close() {
        close(0, null);
    }

    static long getElapsTime() {
      return now() - __start;
    }


  String  _msg;
  long    _start;

  public String getName() { return _msg; }


  public Timer(String msg) {
    _msg = msg;
    _start = now();
  }

  public long stop(int count, String countUnit) {
    long elapsed = getElapsedTime();

    String timeUnit = (elapsed < 1000) ? "milliSec" : "Sec";
    // Integer division gives whole seconds, so 2500 ms logs as 2 Sec and the rate as count/2.
    long time = ((elapsed < 1000) ? elapsed : (elapsed/1000));

    String cmsg = "";
    if (countUnit != null) {
        long ratio = (count==0 || time==0) ? 0 : (count/time);

        cmsg = " - "+count+" "+countUnit+" ("+
                ratio+" "+countUnit+"/"+timeUnit+")";
    }

    logger.debug("Completed '"+_msg+"' in "+time+" "+timeUnit+cmsg);
    return elapsed;
  }

  // Stops timer, prints the message and returns the count rate per time unit.
  public double stopFrac(int count, String countUnit) {
    long elapsed = getElapsedTime();
    // The unit is chosen from this reading; the overload below takes its own elapsed value.
    boolean useSecs = elapsed>=1000;
    return stopFrac(count, countUnit, useSecs);
  }

  public double stopPerSec(int count, String countUnit) {
      return stopFrac(count, countUnit, true);
  }

  public double stopFrac(int count, String countUnit, boolean useSecs) {
    long elapsed = getElapsedTime();
    String timeUnit = useSecs ? "Sec" : "milliSec";
    double time = useSecs ? (elapsed+.0)/(double)1000 : (double)elapsed;

    String cmsg = "";
    double ratio = 0;
    if (countUnit != null) {
        // For 3 items over 1500 ms in seconds, time is 1.5 and the rate 2.0.
        ratio = (count==0) ? 0 : (count+.0)/time;

        cmsg = " - "+count+" "+countUnit+" ("+
                ratio+" "+countUnit+"/"+timeUnit+")";
    }

    logger.debug("Completed '"+_msg+"' in "+time+" "+timeUnit+cmsg);
    return ratio;
  }

  public long stop() {
    return stop(0, null);
  }

  public long getElapsedTime() {
    return now() - _start;
  }

  public static long now() {
    return System.currentTimeMillis();
  }

  public static void sleep(long millisecs) {
    try {
      Thread.sleep(millisecs);
    }
    catch(java.lang.InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public static void waitUntil(Method test, int timeout_ms) throws Exception {
    long start = Timer.now();

    // The test must be a static, no-argument method returning Boolean, since it is invoked with a
    // null target; it is polled about once a second.
    while(!((Boolean)test.invoke(null)).booleanValue()) {
        if((Timer.now()-start) > timeout_ms) throw new TimeoutException();
        Timer.sleep(1000);
        // Timer.sleep sets the interrupt flag again, and this check clears it and turns it into
        // InterruptedException.
        if (Thread.interrupted()) throw new InterruptedException();
    }
  }

  public static java.util.Date yesterday() {
    return new java.util.Date(Timer.now() - 24*60*60*1000);
  }

}
