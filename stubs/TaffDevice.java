/*
 * A stand-in for a TAFF terminal, which is a device and is not rebuilt here. It plays one TAFF on
 * this machine, listening on the loopback address only:
 *     java stubs/TaffDevice.java PORT FOLDER
 *
 * The program's protocol, one request a TCP connection:
 *     request: the command code (DataOutput UTF), the data's length (int), the data
 *     reply:   a status (int, 0 is OK), the data's length (int), the data (the error's text
 *              when the status is not 0)
 * "60" Set Config:      keeps the data as FOLDER/MURD67_2.CFG; the reply has no data.
 * "61" Get Config:      replies with FOLDER/MURD67_2.CFG; an error when there is none.
 * "70" Update Firmware: writes the data as FOLDER/FIRMWARE and replies with its size as text.
 * Any other code gets an error. A connection closed with no request is passed over.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TaffDevice {
	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		Path folder = Files.createDirectories(Paths.get(args[1]));
		Path cfg = folder.resolve("MURD67_2.CFG");
		while (true) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				String code = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				int status = 0;
				byte[] reply = new byte[0];
				if (code.equals("60")) {
					Files.write(cfg, data);
				} else if (code.equals("61") && Files.isRegularFile(cfg)) {
					reply = Files.readAllBytes(cfg);
				} else if (code.equals("70")) {
					Files.write(folder.resolve("FIRMWARE"), data);
					reply = Integer.toString(data.length).getBytes();
				} else {
					status = 1;
					reply = (code.equals("61") ? "no MURD67_2.CFG" : "unknown command " + code).getBytes();
				}
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				out.writeInt(status);
				out.writeInt(reply.length);
				out.write(reply);
				out.flush();
			} catch (IOException e) {
			}
		}
	}
}
