/*
 * Loads a binary-format Excel workbook through Apache POI and renders one sheet at a time as
 * tab-separated text. The constructor reads the file once into the shared workbook field. Index i
 * of the getSheetNames array is the sheet index that getTabDelimitedString expects.
 */
package telnebex.publisherutils;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class SimpleExcelReader
{

  /**
   * Filled by the constructor and read by both methods; being protected, subclasses can read it
   * too.
   */
  protected HSSFWorkbook hssfworkbook = null;


  public SimpleExcelReader(String filename) throws IOException
  {
    POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filename));
    hssfworkbook = new HSSFWorkbook(fs);
  }

  public String[] getSheetNames()
  {

    int numberOfSheets = hssfworkbook.getNumberOfSheets();
    String[] toReturn = new String[numberOfSheets];
    for (int i = 0; i < numberOfSheets; i++)
    {
      toReturn[i] = hssfworkbook.getSheetName(i);
    }
    return toReturn;
  }

  public String getTabDelimitedString(int sheetIndex)
  {
    StringBuffer sb = new StringBuffer();
    HSSFSheet currentSheet = hssfworkbook.getSheetAt(sheetIndex);

    int firstRowNum = currentSheet.getFirstRowNum();
    int lastRowNum = currentSheet.getLastRowNum();

    // Stays true only if every row in the range is missing, so the method returns an empty string
    // instead of a run of newlines.
    boolean isEmpty = true;
    for (int rowNum = firstRowNum; rowNum <= lastRowNum; rowNum++)
    {
      HSSFRow currentRow = currentSheet.getRow(rowNum);
      if (currentRow!=null)
      {
        isEmpty = false;
        
        // Columns always start at 0, so leading empty cells still produce tabs and columns line up
        // across rows; a row with no cells writes nothing, not even a newline.
        short firstCellNum = (short)0;
        short lastCellNum = currentRow.getLastCellNum();
        for (short cellNum = firstCellNum; cellNum < lastCellNum; cellNum++)
        {
          HSSFCell currentCell = currentRow.getCell(cellNum);
            
          if (currentCell!=null)
          {
            int cellType = currentCell.getCellType();
            
            String cellContent = "";
      
            /*
             * If we extend the available cell values from this class we can extend this switch....
             */
            try 
            {
              switch (cellType)
                      {
              
                case HSSFCell.CELL_TYPE_NUMERIC :
                  {
                    try
                    {
                      double cellValueAsDouble = currentCell.getNumericCellValue();
                      // Whole numbers print without a fraction: 3.0 gives "3" and 2.5 gives "2.5".
                      // A value beyond int range, such as 1.0E10, casts to 2147483647, leaves a
                      // nonzero difference and prints as "1.0E10".
                      int cellValueAsInt = (int)cellValueAsDouble;
                      double difference = cellValueAsDouble-cellValueAsInt;
                      if (difference!=0.0)
                      {  
                        cellContent = String.valueOf(currentCell.getNumericCellValue());
                      }
                      else
                      {
                        cellContent = String.valueOf(cellValueAsInt);
                      }
                    }
                    catch (Exception e)
                    {
                      //Dont do anything as the cell content is already by default
                    }
                    break;
                  }
                case HSSFCell.CELL_TYPE_STRING :
                  {
                    try
                    {
                      cellContent = currentCell.getStringCellValue();
                    }
                    catch (Exception e)
                    {
                    //Dont do anything as the cell content is already by default
                    }
                    break;
                  }
                case HSSFCell.CELL_TYPE_BLANK :
                  {
                  break;
                  }
                // Any other cell type, such as a formula or boolean, is written as empty text.
                default :
                  {
                    cellContent = "";
                  }
              }
            }
            catch (Exception e)
            {
              cellContent = "";
            }
            
            
            
            
            if (cellContent!=null)
            {
              sb.append(cellContent);
            }
          }
          // A tab follows every cell but the last, and the last cell ends with a newline unless
          // this is the final row, so the text has no trailing newline; cells A, 2.0, 2.5 give
          // "A\t2\t2.5".
          if (cellNum < lastCellNum-1)
          {
            sb.append("\t");
          }
          else 
          {
            if (rowNum<lastRowNum)
            {
              sb.append("\n");
            }
          }
        }
      }
      else
      {
        // A missing row still emits a newline so that later rows keep their positions.
        sb.append("\n");
      }
    }
    if (isEmpty)
    {
      return new String("");
    }
    else
    {
      return sb.toString();
    }
  }  
}
