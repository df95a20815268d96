/*
 * A wizard page lets the user opt in to a resource model and choose one file with the "vsrm"
 * extension from the top-level members of the wizard's selected project, then records that choice
 * in a JUL descriptor. initialize reads an earlier choice from the descriptor's string properties.
 * createControl builds the check box and the table. setVisible refills the table each time the
 * page is shown and reselects the earlier choice by name. write stores the two properties and
 * attaches the file, reading the check box, so it needs createControl to have run first.
 */
package laser.visualjil.vsrm;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;
import laser.visualjil.julexporter.AbstractJULWizard;
import laser.visualjil.julexporter.ExporterPlugin;
import laser.visualjil.julexporter.IJULExporter;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class VSRMExporter extends WizardPage implements IJULExporter {

	/**
	 * Starting state of the check box; createControl reads it, so initialize must run before the
	 * page is built for it to take effect.
	 */
	private boolean enabled = false;

	private Button enable;

	private Table table;

	/**
	 * Model file name taken from the descriptor; populateTable uses it to preselect a row only
	 * while no model has been chosen on this page.
	 */
	private String rawmodel = null;

	private IResource model;

	private LittleJilProject displayProject;

	public VSRMExporter() {
		super("VSRMExporter");
		this.setDescription("Select a VSRM model description to be included in the JUL.");
	}

	public IWizardPage getPage() {
		return this;
	}

	/**
	 * Both fields change only when resource-manager is exactly "vsrm"; otherwise they keep their
	 * defaults and the box starts unchecked.
	 */
	public void initialize(JulDescriptor descriptor) {
		if (descriptor.getStringProperties().get("resource-manager") != null) {
			if (descriptor.getStringProperties().get("resource-manager").equals("vsrm")) {
				enabled = true;
			}
		}
		if (descriptor.getStringProperties().get("resource-manager") != null) {
			if (descriptor.getStringProperties().get("resource-manager").equals("vsrm")) {
				rawmodel = (String) descriptor.getStringProperties().get(
						"resource-model");
			}
		}
	}

	/**
	 * The file is added under the same name that is stored as resource-model, so a later
	 * initialize and populateTable can match it by name.
	 */
	public void write(JulDescriptor writer) {
		if (enable.getSelection()) {
			writer.setProperty("resource-manager", "vsrm");
			writer.setProperty("resource-model", model.getName());
			writer.addFile(model.getName(), model.getLocation().toFile().toURI());
		}
	}

	@Override
	public void createControl(Composite parent) {
		Composite workArea = new Composite(parent, SWT.NONE);
		this.setControl(workArea);
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		enable = new Button(workArea, SWT.CHECK);
		enable.setText("Use VSRM resource model");
		enable.setSelection(enabled);
		enable.addSelectionListener(new SelectionListener() { 
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}
			@Override
			public void widgetSelected(SelectionEvent e) {
				checkComplete();
			} 
		});

		final Label modelsTitle = new Label(workArea, SWT.NONE);
		modelsTitle.setText("Select a resource model:");
		
		Composite listComposite = new Composite(workArea, SWT.NONE);
		listComposite.setLayout(new GridLayout());
		listComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		table = new Table(listComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		table.setLayout(new TableLayout());
		
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The row data is the IResource that populateTable stored for that row.
				model = (IResource) e.item.getData();
				checkComplete();
			}
		});

		this.checkComplete();
	}
	
	private void checkComplete() {
		// Unchecking the box always completes the page; while it is checked, a model must be
		// selected.
		this.setPageComplete(!enable.getSelection() || model != null);
	}

	@Override
	public void setVisible(boolean visible) {
		// Refilling on every show keeps the list in step with whatever project the wizard
		// currently has selected.
		if (visible) {
			displayProject = ((AbstractJULWizard) getWizard()).getSelectedProject();
			populateTable();
		}
		super.setVisible(visible);
	}

	private void populateTable() {
		// i counts only the rows actually added, so it matches the row index that table.select
		// expects.
		int i = 0;
		boolean found = false;
		table.removeAll();
		try {
			for (IResource member : displayProject.getEProject().members()) {
				if (member.getType() == IResource.FILE
						&& "vsrm".equals(member.getFileExtension())) {
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(member.getName());
					item.setData(member);
					// A model chosen on this page takes precedence over the descriptor's name. For
					// example, with rawmodel "a.vsrm" and rows a.vsrm and b.vsrm, row 0 is
					// selected and model becomes that resource.
					if ((model != null && member.getName().equals(model.getName()))
							|| (model == null && member.getName().equals(rawmodel))) {
						table.select(i);
						// Swaps the old handle for this project's resource of the same name.
						model = member;
						found = true;
					}
					i++;
				}
			}
		} catch (CoreException e) {
			// A listing failure is logged, and the table is left with whatever rows were added
			// before it.
			ExporterPlugin.getDefault().log(e);
		}
		// Drops a choice whose file is not in this project, so the page stays incomplete while the
		// box is checked.
		if (!found) {
			model = null;
		}
		checkComplete();
	}
}
