package mobi.ixtevan.moneta.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageLoaderUtil {
    public static void CopyStream(InputStream is, OutputStream os) throws IOException
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
                // Copies in chunks of 1024 bytes until read returns -1; neither stream is closed
                // here, and a failed read or write reaches the caller.
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){ throw ex; }
    }
}
