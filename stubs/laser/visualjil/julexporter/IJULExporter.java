package laser.visualjil.julexporter;

import laser.juliette.jul.JulDescriptor;

import org.eclipse.jface.wizard.IWizardPage;

// Stand-in for the JUL exporter plug-in's interface of an exporter page.
public interface IJULExporter {

	IWizardPage getPage();

	void initialize(JulDescriptor descriptor);

	void write(JulDescriptor writer);
}
