package server.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Checks logins against USERS.txt in the current path: one user a line, "user,password,role".
 */
public class PwdManager {
	private FileIOManager fileIO;

	public PwdManager(FileIOManager fileIO) {
		this.fileIO = fileIO;
	}

	/**
	 * With admin set, only a user whose role is admin passes.
	 */
	public boolean checkPasswordLogIn(String user, String password, boolean admin) {
		try {
			for (String line : Files.readAllLines(Paths.get(fileIO.getCurPath() + "USERS.txt"))) {
				String[] field = line.split(",");
				if (field.length == 3 && field[0].trim().equals(user) && field[1].trim().equals(password)
						&& (!admin || field[2].trim().equals("admin"))) {
					return true;
				}
			}
		} catch (IOException e) {
		}
		return false;
	}
}
