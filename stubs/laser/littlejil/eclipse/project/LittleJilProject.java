package laser.littlejil.eclipse.project;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

// Stand-in for a Little-JIL project whose Eclipse project is a folder on disk.
public class LittleJilProject {

	private File folder;

	public LittleJilProject(File folder) {
		this.folder = folder;
	}

	public IProject getEProject() {
		return (IProject) resource(IProject.class, folder);
	}

	private static Object resource(Class<?> type, File file) {
		Path location = new Path(file.getAbsolutePath());
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "members":
				File[] files = file.listFiles();
				if (files == null) {
					throw new CoreException(Status.error(location + " does not exist"));
				}
				return Arrays.stream(files).sorted().map(member -> resource(IResource.class, member)).toArray(IResource[]::new);
			case "getName":
				return file.getName();
			case "getType":
				// For the project itself this gives FOLDER, unlike Eclipse, where IProject.getType
				// returns PROJECT; any method not listed here throws
				// UnsupportedOperationException.
				return file.isDirectory() ? IResource.FOLDER : IResource.FILE;
			case "getFileExtension":
				return location.getFileExtension();
			case "getLocation":
				return location;
			}
			throw new UnsupportedOperationException(method.getName());
		});
	}
}
