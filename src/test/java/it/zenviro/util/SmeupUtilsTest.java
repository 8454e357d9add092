/*
 * Checks the "-smeup-" prefix and that ".", "*" and ";" become "_" while letters and hyphens stay.
 */
package it.zenviro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SmeupUtilsTest {

	@Test
	void prefixesAndReplacesUnsafeCharacters() {
		assertEquals("-smeup-cell-G-a_b_c_d", SmeupUtils.getSecureSmeupStyleClass("cell-G-a.b*c;d"));
	}
}
