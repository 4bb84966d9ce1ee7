/*
 * Answers JDBC column-metadata queries from a response message whose metadata holds one entry per
 * column. Callers pass 1-based JDBC column numbers, which each lookup turns into a 0-based index
 * by subtracting one. Type-dependent answers switch on the column's engine type, and type names
 * come from a map of java.sql.Types codes that the constructor builds. Many answers are fixed
 * constants. Every method except getColumnType first calls logPrint, which returns at once while
 * useLog is false.
 */
package com.obtafen;

import ObtaFenMessage.JethroMessages;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public class JethroResultSetMetaData implements ResultSetMetaData {
    /**
     * A compile-time false here makes both logPrint overloads return immediately, so no log file
     * is ever opened.
     */
    private static final Boolean useLog = false;
    /**
     * Holds the response whose metadata lists the columns, indexed from 0.
     */
    private JethroMessages.Respond res;
    /**
     * Maps each java.sql.Types int code, boxed as Integer, to the name of its constant, for
     * example 4 to INTEGER.
     */
    private Map<Object, String> mapTypeNames;

    /**
     * Appends one line naming three call frames to a fixed log file, each as file:line:method. The
     * line is written only when useLog is true.
     */
    public static void logPrint() {
        if (!useLog) return;
        try {
            // Create file
            FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt", true);
            BufferedWriter out = new BufferedWriter(fstream);
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            for (int i = 0; i < 3; ++i) {
                // Index 0 is normally getStackTrace and index 1 is this method, so indexes 4, 3
                // and 2 give the caller's caller's caller down to the metadata method that called
                // logPrint, outermost first.
                StackTraceElement e = elements[4 - i];
                String fileName = e.getFileName();
                out.write(fileName);
                out.write(":");
                String lineNumber = String.valueOf(e.getLineNumber());
                out.write(lineNumber);
                out.write(":");
                String methodName = e.getMethodName();
                out.write(methodName);
                out.write(", ");
            }

            out.newLine();
            //Close the output stream
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends the given text and a line break to the same fixed log file when logging is enabled.
     */
    public static void logPrint(String logString) {
        if (!useLog) return;
        try {
            // Create file
            FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt", true);
            BufferedWriter out = new BufferedWriter(fstream);
            out.write(logString);
            out.newLine();
            //Close the output stream
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public JethroResultSetMetaData(JethroMessages.Respond res) {
        this.res = res;
        mapTypeNames = new HashMap<Object, String>();
        // Every public field of Types is a static int, so get(null) reads its value and the cast
        // to Integer succeeds.
        Field[] fields = Types.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                String name = fields[i].getName();
                // Keys are Integer so that the int from getColumnType, autoboxed in
                // getColumnTypeName, finds them.
                Integer value = (Integer) fields[i].get(null);
                mapTypeNames.put(value, name);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        logPrint();
        return false;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        logPrint();
        throw new SQLException("Not a wrapper for this class");
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        logPrint();
        return "";
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        logPrint();
        return "java.lang.Object";
    }

    @Override
    public int getColumnCount() throws SQLException {
        logPrint();
        // The column count is the number of column entries in the response metadata.
        return res.getMetaData().getColumnMetaDataCount();
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        logPrint();
        // Numeric and date-time types return the length of a sample value's text. BIGINT gives 20
        // for -9223372036854775808, INTEGER and DECIMAL give 11, SMALLINT 6, DOUBLE 8 for
        // 4.9E-324, REAL 7, DATE 10, TIME 8 and TIMESTAMP 21. An out-of-range column is not caught
        // here.
        switch (res.getMetaData().getColumnMetaData(column - 1).getType()) {
            case NONE:
                throw new SQLException("Missing Column Type");
            case BIGINT:
                return new Long(Long.MIN_VALUE).toString().length();
            case BINARY:
                return new Boolean(false).toString().length();
            case BLOB:
                return MAX_DISPLAY_SIZE_FOR_NON_NUMERIC;
            case CHAR:
                return MAX_DISPLAY_SIZE_FOR_NON_NUMERIC;
            case CLOB:
                return MAX_DISPLAY_SIZE_FOR_NON_NUMERIC;
            case DATE:
                return new Date(0).toString().length();
            case DECIMAL:
                return new Integer(Integer.MIN_VALUE).toString().length();
            case DOUBLE:
                return new Double(Double.MIN_VALUE).toString().length();
            case INTEGER:
                return new Integer(Integer.MIN_VALUE).toString().length();
            case REAL:
                return new Float(Float.MIN_VALUE).toString().length();
            case SMALLINT:
                return new Short(Short.MIN_VALUE).toString().length();
            case TIME:
                return new Time(0).toString().length();
            case TIMESTAMP:
                return new Timestamp(0).toString().length();
            case VARCHAR:
                return MAX_DISPLAY_SIZE_FOR_NON_NUMERIC;
        }
        // Engine types not named in the switch end here with 0.
        return 0; // Exception???
    }

    /**
     * This instance field acts as the fixed display width of 50 for character and large-object
     * types.
     */
    int MAX_DISPLAY_SIZE_FOR_NON_NUMERIC = 50;

    @Override
    public String getColumnLabel(int column) throws SQLException {
        logPrint();
        try {
            // An IndexOutOfBoundsException from the lookup is caught below, so a bad column number
            // yields null after a printed stack trace.
            return res.getMetaData().getColumnMetaData(column - 1).getLabel();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // TODO: need to return exception
            return null;
        }
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        logPrint();
        try {
            return res.getMetaData().getColumnMetaData(column - 1).getName();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // TODO: need to return exception
            return null;
        }
    }

    /**
     * Unlike its sibling methods, this one does not call logPrint. NONE throws, and each other
     * listed engine type maps to the Types constant of the same name.
     */
    @Override
    public int getColumnType(int column) throws SQLException {
        switch (res.getMetaData().getColumnMetaData(column - 1).getType()) {
            case NONE:
                throw new SQLException("Missing Column Type");
            case BIGINT:
                return Types.BIGINT;
            case BINARY:
                return Types.BINARY;
            case BLOB:
                return Types.BLOB;
            case CHAR:
                return Types.CHAR;
            case CLOB:
                return Types.CLOB;
            case DATE:
                return Types.DATE;
            case DECIMAL:
                return Types.DECIMAL;
            case DOUBLE:
                return Types.DOUBLE;
            case INTEGER:
                return Types.INTEGER;
            case REAL:
                return Types.REAL;
            case SMALLINT:
                return Types.SMALLINT;
            case TIME:
                return Types.TIME;
            case TIMESTAMP:
                return Types.TIMESTAMP;
            case VARCHAR:
                return Types.VARCHAR;
        }
        return 0; // Exception????
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        logPrint();
        // The lookup uses the int from getColumnType, so a column typed INTEGER gives the name
        // INTEGER. A result of 0 maps to NULL because Types.NULL is 0.
        return mapTypeNames.get(getColumnType(column));
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        logPrint();
        // Precision equals the display width, so an INTEGER column reports 11.
        return getColumnDisplaySize(column);
    }

    @Override
    public int getScale(int column) throws SQLException {
        logPrint();
        // DOUBLE returns 22, the length of 1.7976931348623157E308, and REAL returns 11, the length
        // of 3.4028235E38. Every other type returns 0.
        switch (res.getMetaData().getColumnMetaData(column - 1).getType()) {
            case DOUBLE:
                return new Double(Double.MAX_VALUE).toString().length();
            case REAL:
                return new Float(Float.MAX_VALUE).toString().length();
            default:
                return 0;
        }
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        logPrint();
        try {
            // Schema names use the same catch-and-return-null handling as the label and name
            // lookups.
            return res.getMetaData().getColumnMetaData(column - 1).getSchemaName();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // TODO: need to return exception
            return null;
        }
    }

    @Override
    public String getTableName(int column) throws SQLException {
        logPrint();
        try {
            // Table names use the same catch-and-return-null handling as the label and name
            // lookups.
            return res.getMetaData().getColumnMetaData(column - 1).getTableName();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // TODO: need to return exception
            return null;
        }
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        logPrint();
        return false;
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        logPrint();
        // Only CHAR and VARCHAR columns report case sensitivity.
        switch (res.getMetaData().getColumnMetaData(column - 1).getType()) {
            case CHAR:
                return true;
            case VARCHAR:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        logPrint();
        return false;
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        logPrint();
        return false;
    }

    @Override
    public int isNullable(int column) throws SQLException {
        logPrint();
        // Every column is reported as able to hold null, whatever the response contains.
        return ResultSetMetaData.columnNullable;
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        logPrint();
        // Columns are always reported read-only, which matches isWritable and isDefinitelyWritable
        // both returning false.
        return true;
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        logPrint();
        return true;
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        logPrint();
        // The numeric types BIGINT, DECIMAL, DOUBLE, INTEGER, REAL and SMALLINT are signed. NONE
        // returns false here instead of throwing as getColumnType does.
        switch (res.getMetaData().getColumnMetaData(column - 1).getType()) {
            case NONE:
                return false;
            case BIGINT:
                return true;
            case BINARY:
                return false;
            case BLOB:
                return false;
            case CHAR:
                return false;
            case CLOB:
                return false;
            case DATE:
                return false;
            case DECIMAL:
                return true;
            case DOUBLE:
                return true;
            case INTEGER:
                return true;
            case REAL:
                return true;
            case SMALLINT:
                return true;
            case TIME:
                return false;
            case TIMESTAMP:
                return false;
            case VARCHAR:
                return false;
        }
        return false;
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        logPrint();
        return false;
    }
}
