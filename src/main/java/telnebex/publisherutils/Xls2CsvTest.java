/*
 * Calls Xls2Csv.main with an input workbook path and a quoted output path, passing unless main
 * throws.
 */
package telnebex.publisherutils;

import junit.framework.TestCase;

public class Xls2CsvTest extends TestCase
{

  public void testIt()
  {
    String [] args = new String[2];

    args[0]= "C:\\Documents and Settings\\Administrator\\Skrivebord\\large3c.xls";
    args[1]="\"c:\\output 2\"";

    Xls2Csv.main(args);
  }
}
