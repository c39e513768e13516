// Rewrites a Kotlin compiler plugin built for kotlin-compiler-embeddable (the Gradle flavour, whose
// IntelliJ classes are relocated to org.jetbrains.kotlin.com.intellij) so that it runs inside
// kotlin-maven-plugin, which uses the plain kotlin-compiler (com.intellij).
// Only constant-pool UTF8 entries are changed, so the class files stay valid.
//   java tools/UnshadeKotlinPlugin.java in.jar out.jar
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.zip.*;

public class UnshadeKotlinPlugin {
  static final String[][] MAP = {
      {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
      {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
      {"org/jetbrains/kotlin/it/unimi/", "it/unimi/"},
      {"org.jetbrains.kotlin.it.unimi.", "it.unimi."},
  };
  static int changed;

  public static void main(String[] args) throws IOException {
    Path in = Paths.get(args[0]), out = Paths.get(args[1]);
    Files.createDirectories(out.toAbsolutePath().getParent());
    try (ZipInputStream zi = new ZipInputStream(new BufferedInputStream(Files.newInputStream(in)));
         ZipOutputStream zo = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(out)))) {
      for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
        byte[] b = zi.readAllBytes();
        if (e.getName().endsWith(".class")) b = rewriteClass(b);
        else if (e.getName().startsWith("META-INF/services/")) b = map(new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        zo.putNextEntry(new ZipEntry(e.getName()));
        zo.write(b);
        zo.closeEntry();
      }
    }
    System.out.println("[UnshadeKotlinPlugin] " + in.getFileName() + " -> " + out + ": " + changed + " constant-pool strings rewritten");
  }

  static String map(String s) {
    String r = s;
    for (String[] m : MAP) r = r.replace(m[0], m[1]);
    if (!r.equals(s)) changed++;
    return r;
  }

  static byte[] rewriteClass(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bo);
    out.writeInt(in.readInt());          // magic
    out.writeShort(in.readUnsignedShort()); // minor
    out.writeShort(in.readUnsignedShort()); // major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: out.writeUTF(map(in.readUTF())); break;                       // Utf8
        case 3: case 4: out.writeInt(in.readInt()); break;                   // Integer, Float
        case 5: case 6: out.writeLong(in.readLong()); i++; break;            // Long, Double (two slots)
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("unknown constant pool tag " + tag);
      }
    }
    in.transferTo(out);                  // the rest refers to the pool by index only
    out.flush();
    return bo.toByteArray();
  }
}
