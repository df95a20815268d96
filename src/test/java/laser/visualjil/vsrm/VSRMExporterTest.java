/*
 * Runs the VSRM exporter's wizard page in a JFace dialog over a temporary project folder and
 * checks what it writes into a JUL descriptor. open() fills the folder, builds the wizard and
 * creates the dialog without opening it, then takes the checkbox and table by their child
 * positions, so a change to the page layout breaks these casts. Tests set descriptor properties
 * before open(), because the wizard hands the descriptor to the exporter while its pages are
 * added.
 */
package laser.visualjil.vsrm;

import static org.junit.Assert.*;

import laser.juliette.jul.JulDescriptor;
import laser.littlejil.eclipse.project.LittleJilProject;
import laser.visualjil.julexporter.AbstractJULWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VSRMExporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JulDescriptor descriptor = new JulDescriptor();

	private AbstractJULWizard wizard;

	private Button enable;

	private Table table;

	private void open() throws Exception {
		// Only a.vsrm and b.vsrm are expected in the table; the text file and the folder whose
		// name ends in .vsrm must be left out.
		folder.newFile("a.vsrm");
		folder.newFile("b.vsrm");
		folder.newFile("notes.txt");
		folder.newFolder("dir.vsrm");
		Display.getDefault();
		wizard = new AbstractJULWizard(new LittleJilProject(folder.getRoot()), descriptor, new VSRMExporter()) {};
		new WizardDialog(null, wizard).create();
		Control[] controls = ((Composite) wizard.getPages()[0].getControl()).getChildren();
		enable = (Button) controls[0];
		table = (Table) ((Composite) controls[2]).getChildren()[0];
	}

	@Test
	public void reopensEarlierModel() throws Exception {
		descriptor.setProperty("resource-manager", "vsrm");
		descriptor.setProperty("resource-model", "b.vsrm");
		open();
		assertEquals(2, table.getItemCount());
		assertTrue(enable.getSelection());
		assertEquals("b.vsrm", table.getSelection()[0].getText());
		assertTrue(wizard.canFinish());
		wizard.performFinish();
		assertEquals(folder.getRoot().toURI().resolve("b.vsrm"), descriptor.getFiles().get("b.vsrm"));
	}

	@Test
	public void requiresChosenModelWhenEnabled() throws Exception {
		open();
		wizard.performFinish();
		// With the checkbox left off, finishing adds no properties and no files.
		assertTrue(descriptor.getStringProperties().isEmpty() && descriptor.getFiles().isEmpty());
		enable.setSelection(true);
		// In SWT, setSelection fires no event, so the listener is notified by hand; the table
		// choice below is sent the same way, with the item set on the event.
		enable.notifyListeners(SWT.Selection, new Event());
		assertFalse(wizard.canFinish());
		Event chosen = new Event();
		chosen.item = table.getItem(0);
		table.notifyListeners(SWT.Selection, chosen);
		assertTrue(wizard.canFinish());
		wizard.performFinish();
		assertEquals("a.vsrm", descriptor.getStringProperties().get("resource-model"));
	}
}
