package laser.visualjil.julexporter;

import java.io.File;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;
import laser.visualjil.vsrm.VSRMExporter;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

// Example start doing the host's part: the JUL export wizard with the VSRM page.
public class ExportJUL {

	public static void main(String[] args) {
		JulDescriptor descriptor = new JulDescriptor();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			descriptor.setProperty(pair[0], pair[1]);
		}
		Display display = new Display();
		AbstractJULWizard wizard = new AbstractJULWizard(new LittleJilProject(new File(args[0])), descriptor,
				new VSRMExporter()) {};
		if (new WizardDialog(null, wizard).open() == Window.OK) {
			System.out.println(descriptor.getStringProperties());
			System.out.println(descriptor.getFiles());
		}
		display.dispose();
	}
}
