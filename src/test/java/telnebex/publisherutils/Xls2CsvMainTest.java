/*
 * Builds a two-sheet workbook in a temporary directory and runs Xls2Csv.main with an output path
 * that contains a space and is wrapped in literal double quotes. Each sheet's CSV is then
 * compared. The expected text shows a field with a comma quoted, the number 42 written as "42",
 * and a blank cell as an empty field.
 */
package telnebex.publisherutils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import telnebex.api.utils.FileUtils;

/** Xls2Csv.main writes one CSV per sheet into a quoted output directory with a space. */
public class Xls2CsvMainTest {

	@Test
	public void writesOneCsvPerSheet() throws Exception {
		File base = Files.createTempDirectory("xls2csv").toFile();
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet people = wb.createSheet("People");
		HSSFRow r = people.createRow(0);
		r.createCell(0).setCellValue("name");
		r.createCell(1).setCellValue("age");
		r = people.createRow(1);
		r.createCell(0).setCellValue("Smith, Ann");
		r.createCell(1).setCellValue(42);
		HSSFSheet sums = wb.createSheet("Sums");
		r = sums.createRow(0);
		r.createCell(0).setCellValue(2.5);
		// The created but unset cell becomes the empty field in "2.5,,x".
		r.createCell(1); // blank cell
		r.createCell(2).setCellValue("x");
		File xls = new File(base, "book.xls");
		FileOutputStream out = new FileOutputStream(xls);
		wb.write(out);
		out.close();

		File outDir = new File(base, "out dir");
		// The quotes are part of the argument string itself, yet the files must land in the
		// unquoted directory.
		Xls2Csv.main(new String[] {xls.getPath(), "\"" + outDir.getPath() + "\""});

		assertEquals("name,age\n\"Smith, Ann\",42\n",
				FileUtils.textFileToString(new File(outDir, "People.csv").getPath(), "UTF-8"));
		assertEquals("2.5,,x\n", FileUtils.textFileToString(new File(outDir, "Sums.csv").getPath(), "UTF-8"));
	}
}
