package laser.visualjil.julexporter;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;

import org.eclipse.jface.wizard.Wizard;

// Stand-in for the JUL export wizard: runs its exporters on a project and a descriptor.
public abstract class AbstractJULWizard extends Wizard {

	private LittleJilProject project;

	private JulDescriptor descriptor;

	private IJULExporter[] exporters;

	public AbstractJULWizard(LittleJilProject project, JulDescriptor descriptor, IJULExporter... exporters) {
		this.project = project;
		this.descriptor = descriptor;
		this.exporters = exporters;
	}

	public LittleJilProject getSelectedProject() {
		return project;
	}

	@Override
	public void addPages() {
		for (IJULExporter exporter : exporters) {
			exporter.initialize(descriptor);
			addPage(exporter.getPage());
		}
	}

	@Override
	public boolean performFinish() {
		for (IJULExporter exporter : exporters) {
			exporter.write(descriptor);
		}
		return true;
	}
}
