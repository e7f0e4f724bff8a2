/*
 * Event sequence giving zero waits a fixed number of times, then -1 once the count reaches zero.
 */
package telnebex.api.utils;

import org.apache.log4j.Logger;

public class Times implements EventSequence {
  private static Logger logger = Logger.getLogger(Times.class);

  int _times;

  public Times(int times) {
    _times = times;
    logger.debug("times="+_times);
  }

  public long getWait() {
    logger.debug("times="+_times);
    if(_times == 0) return -1;
    _times--;
    return 0;
  }


}
