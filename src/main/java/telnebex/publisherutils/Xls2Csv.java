package telnebex.publisherutils;

import java.io.File;

import org.apache.log4j.Logger;

import telnebex.api.utils.FileUtils;

/**
 * Converts an .xls workbook into one CSV file per sheet, named after the sheet.
 * Usage: Xls2Csv <file.xls> <output directory>; the directory may be given in double quotes.
 */
public class Xls2Csv
{
  private static Logger logger = Logger.getLogger(Xls2Csv.class);

  public static void main(String[] args)
  {
    try
    {
      String outDir = args[1].trim();
      if (outDir.length() > 1 && outDir.startsWith("\"") && outDir.endsWith("\""))
      {
        outDir = outDir.substring(1, outDir.length() - 1);
      }
      File dir = new File(outDir);
      dir.mkdirs();

      SimpleExcelReader reader = new SimpleExcelReader(args[0]);
      String[] sheetNames = reader.getSheetNames();
      for (int i = 0; i < sheetNames.length; i++)
      {
        File csv = new File(dir, sheetNames[i] + ".csv");
        FileUtils.writeAll(csv, toCsv(reader.getTabDelimitedString(i)), "UTF-8");
        logger.debug("wrote " + csv);
      }
    }
    catch (Exception e)
    {
      logger.error(e, e);
      System.err.println("Xls2Csv failed: " + e);
    }
  }

  /**
   * Each line of tab-delimited text becomes a CSV record. A field holding a comma or a double
   * quote is quoted, with its quotes doubled.
   */
  static String toCsv(String tabDelimited)
  {
    StringBuffer sb = new StringBuffer();
    if (tabDelimited.length() == 0)
    {
      return "";
    }
    String[] lines = tabDelimited.split("\n", -1);
    for (int i = 0; i < lines.length; i++)
    {
      String[] fields = lines[i].split("\t", -1);
      for (int j = 0; j < fields.length; j++)
      {
        if (j > 0)
        {
          sb.append(',');
        }
        String field = fields[j];
        if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0)
        {
          field = "\"" + field.replace("\"", "\"\"") + "\"";
        }
        sb.append(field);
      }
      sb.append('\n');
    }
    return sb.toString();
  }
}
