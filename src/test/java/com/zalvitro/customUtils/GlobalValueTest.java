/*
 * Checks that getInstance with a language code gives that language's texts and image names, and
 * that the no-argument getInstance then returns an equal instance.
 */
package com.zalvitro.customUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GlobalValueTest {
	@Test
	public void anotherLanguageGivesItsTexts() {
		assertEquals("What This App For?", GlobalValue.getInstance("en").DEFAULT_TITLE);
		GlobalValue indonesian = GlobalValue.getInstance("id");
		assertEquals("Fungsi Aplikasi", indonesian.DEFAULT_TITLE);
		assertEquals("btn_rekam", indonesian.RECORD_IMAGE);
		assertEquals(indonesian, GlobalValue.getInstance());
	}
}
