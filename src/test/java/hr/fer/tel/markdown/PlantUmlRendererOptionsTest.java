/*
 * Tests PlantUmlRendererOptions in two ways: main's console output is captured by swapping
 * System.out, and its shared PARSER and RENDERER are run on mixed Markdown to check that only main
 * yields SVG.
 */
package hr.fer.tel.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PlantUmlRendererOptionsTest {

	@Test
	public void mainPrintsDiagramAsInlineSvg() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			PlantUmlRendererOptions.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String html = buffer.toString();
		// The -1 limit keeps trailing empty pieces, so pieces minus one counts every "<svg", even
		// one at the end.
		assertEquals(1, html.split("<svg", -1).length - 1);
		// The angle brackets ensure each name or message is an element's text content.
		for (String text : new String[]{">Bob<", ">Alice<", ">hello<", ">hi<"}) {
			assertTrue(text, html.contains(text));
		}
		assertFalse(html.contains("<pre>"));
	}

	@Test
	public void otherBlocksAndMarkdownUseStandardRendering() {
		String html = PlantUmlRendererOptions.RENDERER.render(PlantUmlRendererOptions.PARSER.parse(
			"```java\n"
			+ "a < b\n"
			+ "```\n\n"
			+ "```PlantUML\n"
			+ "@startuml\n"
			+ "A -> B\n"
			+ "@enduml\n"
			+ "```\n\n"
			+ "| x | y |\n"
			+ "|---|---|\n"
			+ "| 1 | 2 |\n"
		));
		assertTrue(html, html.contains("<pre><code class=\"language-java\">a &lt; b"));
		// Even this PlantUML fence stays escaped code here, and no SVG appears.
		assertTrue(html, html.contains("<pre><code class=\"language-PlantUML\">@startuml"));
		assertFalse(html, html.contains("<svg"));
		assertTrue(html, html.contains("<table>"));
	}
}
