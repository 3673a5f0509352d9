/*
 * Builds a flexmark parser and HTML renderer that share one options set, made of every pegdown
 * extension plus a custom renderer extension. The extension registers a factory whose renderer
 * takes over fenced code blocks. A block whose info string equals "plantuml" is turned into SVG
 * through SvgGeneratorService and written straight into the output. Any other fenced block goes
 * back to flexmark's default rendering. main parses a small sequence diagram and prints the HTML.
 */
package hr.fer.tel.markdown;

import com.credibledoc.plantuml.svggenerator.SvgGeneratorService;
import com.vladsch.flexmark.ast.FencedCodeBlock;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.DelegatingNodeRendererFactory;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.profile.pegdown.Extensions;
import com.vladsch.flexmark.profile.pegdown.PegdownOptionsAdapter;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.data.DataHolder;
import com.vladsch.flexmark.util.data.MutableDataHolder;

import java.util.HashSet;
import java.util.Set;

public class PlantUmlRendererOptions {

	// Extensions.ALL enables every pegdown extension flag
	private static final DataHolder OPTIONS = PegdownOptionsAdapter.flexmarkOptions(Extensions.ALL, PlantUmlExtension.create());
	
	/**
	 * Parser and renderer are built from the same OPTIONS, so the PlantUML extension configured
	 * there reaches the renderer.
	 */
	static final Parser PARSER = Parser.builder(OPTIONS).build();
	
	static final HtmlRenderer RENDERER = HtmlRenderer.builder(OPTIONS).build();
	
	
	static class PlantUmlExtension implements HtmlRenderer.HtmlRendererExtension {
	
		@Override
		public void rendererOptions(MutableDataHolder options) {}
	
		@Override
		public void extend(HtmlRenderer.Builder htmlRendererBuilder, String rendererType) {
			// flexmark calls this while building RENDERER; registering the factory here is what
			// routes fenced blocks to PlantUmlRenderer.
			htmlRendererBuilder.nodeRendererFactory(new PlantUmlRenderer.Factory());
		}
	
		static PlantUmlExtension create() {
			return new PlantUmlExtension();
		}
	}
	
	static class PlantUmlRenderer implements NodeRenderer {

		public static class Factory implements DelegatingNodeRendererFactory {
			@Override
			public NodeRenderer apply(DataHolder options) { return new PlantUmlRenderer(); }

			@Override
			public Set<Class<?>> getDelegates() {	return null; }
		}

		@Override
		public Set<NodeRenderingHandler<?>> getNodeRenderingHandlers() {
			HashSet<NodeRenderingHandler<?>> set = new HashSet<>();
			set.add(new NodeRenderingHandler<>(FencedCodeBlock.class, new NodeRenderingHandler.CustomNodeRenderer<FencedCodeBlock>() {
				@Override
				public void render(FencedCodeBlock node, NodeRendererContext context, HtmlWriter html) {
					// plantuml fenced blocks become inline SVG, everything else uses the default renderer
					if(node.getInfo().equals("plantuml")) {
						// The content excludes the fence lines, so @startuml and @enduml must sit
						// inside the fence; normalizeEOL gives PlantUML uniform line endings.
						final String svg = SvgGeneratorService.getInstance().generateSvgFromPlantUml(node.getContentChars().normalizeEOL());
						// The SVG is appended unescaped, so it becomes live markup in the page.
						html.append(svg);
					} else {
						context.delegateRender();
					}
				}
			}));
			return set;
		}
			
	}
	
	public static void main(String[] args) {
		Node document = PARSER.parse(
			"```plantuml\n"
			+ "@startuml\n"
			+ "Bob -> Alice : hello\n"
			+ "Alice -> Bob : hi\n"
			+ "@enduml\n"
			+ "```\n"
		);

		// The printed HTML carries the SVG where a pre/code block would otherwise appear.
		String html = RENDERER.render(document);
		System.out.println(html);
	}
}
