package laser.visualjil.julexporter;

// Stand-in for the JUL exporter plug-in: its log prints to standard error.
public class ExporterPlugin {

	private static final ExporterPlugin plugin = new ExporterPlugin();

	public static ExporterPlugin getDefault() {
		return plugin;
	}

	public void log(Exception e) {
		e.printStackTrace();
	}
}
