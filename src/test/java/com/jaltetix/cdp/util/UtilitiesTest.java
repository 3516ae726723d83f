/*
 * Tests standalone utilities: the MD5 and Triple DES encoders, and the platform date formatter
 * with and without era years. It also tests text extraction from Excel and PowerPoint files built
 * in memory and from a Word resource. The bean-to-XML mapper and the member element XSD bean,
 * which sorts form elements by type and priority, are checked too. Only the date test starts the
 * shared test context, because the formatter reads its pattern and the era-year switch from there.
 * That test turns the switch off again in a finally block so later tests see western years.
 */
package com.jaltetix.cdp.util;

import static org.junit.Assert.*;

import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleTarget;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.encoding.MD5Encoder;
import com.jaltetix.cdp.encoding.TripleDESEncoder;
import com.jaltetix.cdp.member.bean.BaseMemberElementBean;
import com.jaltetix.cdp.member.bean.MemberElementXsdBean;
import com.jaltetix.cdp.member.bean.MemberMultiSelectElementBean;
import com.jaltetix.cdp.member.bean.MemberSelectOptionElementBean;
import com.jaltetix.cdp.member.bean.MemberSingleSelectElementBean;
import com.jaltetix.cdp.member.bean.MemberTextAreaElementBean;
import com.jaltetix.cdp.member.bean.MemberTextElementBean;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.util.text.DateFormatHandler;
import com.jaltetix.cdp.util.text.MSExcelHandler;
import com.jaltetix.cdp.util.text.MSPowerPointHandler;
import com.jaltetix.cdp.util.text.MSWordHandler;
import com.jaltetix.cdp.util.xml.BeanXMLMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void encoders() throws Exception {
		// Expected digest of "password", as lower-case hex.
		assertEquals("5f933566e6a228758725650790720349", MD5Encoder.encode("password"));

		String encoded = TripleDESEncoder.encode("secret text");
		assertFalse("secret text".equals(encoded));
		// Encoding with the default key and vector must round-trip to the same text.
		assertEquals("secret text", TripleDESEncoder.decode(encoded));
		// short keys and vectors are padded
		String withKey = TripleDESEncoder.encode("secret text", "myKey", "iv");
		assertFalse(encoded.equals(withKey));
		assertEquals("secret text", TripleDESEncoder.decode(withKey, "myKey", "iv"));
		// Either outcome passes: a decode that yields other text, or the padding exception caught
		// below.
		try {
			assertFalse("secret text".equals(TripleDESEncoder.decode(withKey, "otherKey", "iv")));
		} catch (javax.crypto.BadPaddingException e) {
			// a wrong key usually fails on the padding
		}
	}

	@Test
	public void dateFormatsWithAndWithoutEraYears() throws Exception {
		CdpTestContext.start(); // CdpStartServlet has set the pattern yyyy/MM/dd HH:mm:ss
		// The formatter's pattern comes from the context started above.
		CdpDateFormatUtils utils = CdpDateFormatUtils.getInstance();
		Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2008/03/05 14:30");
		Date day = new SimpleDateFormat("yyyy/MM/dd").parse("2008/03/05");

		// The context pattern includes seconds, so 14:30 prints as 14:30:00.
		assertEquals("2008/03/05 14:30:00", utils.formatDate(date));
		assertEquals(date, utils.parseDate("2008/03/05 14:30:00"));
		// A date-only string also parses, to midnight of that day.
		assertEquals(day, utils.parseDate("2008/03/05"));
		assertEquals("2008-03-05", utils.formatDate(date, "yyyy-MM-dd"));
		assertEquals(day, utils.parseDate("2008-03-05", "yyyy-MM-dd"));

		CdpTestContext.setProperty("cdp.eraYearSupport", "true");
		try {
			// With era years on, the printed year is 2008 − 1911 = 97, and parsing 97 gives 2008
			// back.
			assertEquals("97/03/05 14:30:00", utils.formatDate(date));
			assertEquals(date, utils.parseDate("97/03/05 14:30:00"));
			assertEquals(day, utils.parseDate("97/03/05"));
			// a western year stays as it is
			assertEquals(day, utils.parseDate("2008/03/05"));
		} finally {
			CdpTestContext.setProperty("cdp.eraYearSupport", "false");
		}

		// DateFormatHandler takes the era flag as an argument, so the context property does not
		// affect these calls.
		assertEquals("2008/03/05", DateFormatHandler.format(date, "yyyy/MM/dd"));
		assertEquals("97/03/05", DateFormatHandler.format(date, "yyyy/MM/dd", true));
		assertEquals(day, DateFormatHandler.parse("97/03/05", "yyyy/MM/dd", true));
		assertEquals(day, DateFormatHandler.parse("2008-03-05", "yyyy-MM-dd"));
		// the year ends at the first separator, before any time part
		assertEquals("97/03/05 14:30", DateFormatHandler.format(date, "yyyy/MM/dd HH:mm", true));
		assertEquals(date, DateFormatHandler.parse("97/03/05 14:30", "yyyy/MM/dd HH:mm", true));

		// one format serves concurrent requests
		ExecutorService pool = Executors.newFixedThreadPool(4);
		try {
			// 4000 identical parses on 4 threads share one formatter instance; every result must
			// be the same date, so the test fails if concurrent calls disturb each other.
			for (Future<Date> parsed : pool.invokeAll(Collections.nCopies(4000, (Callable<Date>) () -> utils.parseDate("2008/03/05 14:30:00"))))
				assertEquals(date, parsed.get());
		} finally {
			pool.shutdown();
		}
	}

	@Test
	public void officeTextExtraction() throws Exception {
		// A one-cell workbook built in memory; the extracted text must contain both the sheet name
		// and the cell text.
		HSSFWorkbook workbook = new HSSFWorkbook();
		workbook.createSheet("Budget").createRow(0).createCell(0).setCellValue("Quarterly budget");
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		workbook.write(xls);
		String excelText = MSExcelHandler.getInstance(new ByteArrayInputStream(xls.toByteArray())).extractText();
		assertTrue(excelText.contains("Budget"));
		assertTrue(excelText.contains("Quarterly budget"));

		HSLFSlideShow slideShow = new HSLFSlideShow();
		HSLFTextBox box = new HSLFTextBox();
		box.setText("Slide about sales");
		slideShow.createSlide().addShape(box);
		ByteArrayOutputStream ppt = new ByteArrayOutputStream();
		slideShow.write(ppt);
		assertTrue(MSPowerPointHandler.getInstance(new ByteArrayInputStream(ppt.toByteArray())).extractText().contains("Slide about sales"));

		// sample.doc: made once with LibreOffice (a header, two paragraphs, a footer)
		MSWordHandler word = MSWordHandler.getInstance(getClass().getResourceAsStream("sample.doc"));
		assertTrue(word.extractText().contains("First paragraph"));
		List<String> paragraphs = Arrays.asList(word.extractParagraphText());
		// Paragraph text keeps its trailing CR LF, so the exact element is matched, and the whole
		// list is printed if it is missing.
		assertTrue(paragraphs.toString(), paragraphs.contains("Second paragraph\r\n"));
		assertTrue(word.extractHeaderText().contains("Page header"));
		assertTrue(word.extractFooterText().contains("Page footer"));
	}

	@Test
	public void beanXmlRoundTrip() {
		MemberAccount member = new MemberAccount();
		member.setAccount("mapped");
		member.setName("Mapped member");
		// Round trip through XML, checked on the two fields that were set.
		MemberAccount read = (MemberAccount) BeanXMLMapper.fromXML(BeanXMLMapper.toXML(member), MemberAccount.class);
		assertEquals("mapped", read.getAccount());
		assertEquals("Mapped member", read.getName());
		// Malformed XML gives null rather than an exception.
		assertNull(BeanXMLMapper.fromXML("<MemberAccount><name>broken", MemberAccount.class));

		// Set fields are emptied before writing
		SysModule module = new SysModule();
		module.setName("Mapped module");
		module.getSysModuleTargetSet().add(new SysModuleTarget());
		assertTrue(BeanXMLMapper.toXML(module).contains("<name>Mapped module</name>"));
		// toXML changes the bean it is given: its Set is empty afterwards.
		assertTrue(module.getSysModuleTargetSet().isEmpty());
	}

	/**
	 * Sets the priority and returns the same bean, typed as its subclass.
	 */
	private static <T extends BaseMemberElementBean> T element(T bean, String priority) {
		bean.setPriority(priority);
		return bean;
	}

	@Test
	public void memberElementsByTypeAndPriority() {
		MemberElementXsdBean xsd = new MemberElementXsdBean();
		MemberMultiSelectElementBean multi = element(new MemberMultiSelectElementBean(), "3");
		MemberSingleSelectElementBean single = element(new MemberSingleSelectElementBean(), "1");
		single.setMemberSelectOptionElementBeans(new MemberSelectOptionElementBean[] {
				new MemberSelectOptionElementBean(), new MemberSelectOptionElementBean()});
		MemberTextElementBean text = element(new MemberTextElementBean(), "2");
		MemberTextAreaElementBean area = element(new MemberTextAreaElementBean(), "4");
		xsd.addMemberElementBean(multi);
		xsd.addMemberElementBean(single);
		xsd.addMemberElementBean(text);
		xsd.addMemberElementBean(area);

		// Each bean is filed under its own type's array.
		assertSame(multi, xsd.getMemberMultiSelectElementBeans()[0]);
		assertSame(single, xsd.getMemberSingleSelectElementBeans()[0]);
		assertSame(text, xsd.getMemberTextElementBeans()[0]);
		assertSame(area, xsd.getMemberTextAreaElementBeans()[0]);
		// The combined list follows priority 1, 2, 3, 4, not the order of adding or the type.
		assertEquals(Arrays.asList(single, text, multi, area), xsd.getMemberElementBeanList());
		// Option counts are strings; a bean that never got options reports "0".
		assertEquals("2", single.getOptionCount());
		assertEquals("0", multi.getOptionCount());
		// options set as an array can still be added to
		single.addMemberSelectOptionElementBean(new MemberSelectOptionElementBean());
		assertEquals(3, single.getMemberSelectOptionElementBeans().length);
	}
}
