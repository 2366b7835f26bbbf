package dralarel.basics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads a preset data file (store format) from the class path and checks that it starts with a
 * list header; open() then gives it as an ImportFile to read the stores from, in store order.
 */
public class StartupCheck extends ListAction {
	private final String resource;
	private final Frame owner;
	private String content;
	private final Log log = new Log("StartupCheck");

	public StartupCheck(String resource, Frame owner) {
		this.resource = resource;
		this.owner = owner;
		String path = resource.startsWith("/") ? resource.substring(1) : resource;
		try (InputStream in = StartupCheck.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				log.error("Preset not found: " + resource);
			else {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				in.transferTo(bytes);
				content = bytes.toString(StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			log.error("Cannot read preset " + resource + ": " + e.getMessage());
		}
	}

	/** True when the preset was read and starts with a list header. */
	public boolean isValid() {
		if (content == null)
			return false;
		int end = content.indexOf('\n');
		FieldTokenizer t = new FieldTokenizer(end < 0 ? content : content.substring(0, end), 1, "\u00A7", null, null);
		String marker = t.nextString();
		return "!".equals(marker) || ":".equals(marker);
	}

	/** A new ImportFile reading the preset from its first line. */
	public ImportFile open() {
		return new ImportFile(content == null ? "" : content);
	}

	/** Nothing to do here: the setup that receives this check reads the stores through open(). */
	@Override
	public void perform(int key) {
	}
}
